/*
 * Drives one device's live view through JSON commands sent to the native SDK. openStream must run
 * first: it checks that the device has a nonzero handle, then stores the channel, view pointer and
 * stream type, the play handle returned through puRet, and a decoder value read from the response
 * bytes. Each later call builds a map with a KEY and usually a PARAM object from those fields,
 * serializes it with Gson, passes it to RMNetSDK.NAPIJsonCommand and returns the native status as
 * an int. closeStream sets the play handle back to 0, so streaming again needs a new openStream.
 */
package com.symetia.netstream;

import android.util.Log;

import com.google.gson.Gson;
import com.symetia.common.STEnumType.STRotateType;
import com.symetia.common.STEnumType.STStreamType;
import com.symetia.common.STLogUtils;
import com.symetia.common.STPublicFunction;
import com.symetia.common.STResponseData;
import com.symetia.common.STVideoDecodeType;
import com.symetia.decode.NativeOpenGLView;
import com.symetia.decode.NativeSurfaceView;
import com.symetia.netdevice.STNetDevice;
import com.symetia.netdevice.WrapLong;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.rmmiddleware.RMNetSDK;

import java.io.File;
import java.util.HashMap;

public class STNetStream implements STNetStreamCallback {
	private static final String TAG = "SDK-STNetStream";
	private STNetDevice mNetDevice = null;
	private STStreamType mSTStreamType =null;
	
	/**
	 * Size of the response buffer that every command here allocates; the same value is passed in
	 * as the buffer length.
	 */
	private final static int RESPONSE_LENGTH = 8*1024;
	private final static int RESPONSE_LENGTH_LARGE = 200*1024;
	private final static int RESPONSE_LENGTH_MAX = 400*1024;					//最大400K
    
	/**
	 * Play handle returned by REALPLAY; closeStream treats 0 as no open stream.
	 */
	private long mStreamHandle;
	/**
	 * Decoder value parsed from the REALPLAY response and sent back as USERDATA by the
	 * switch-surface, pause, snapshot and close commands.
	 */
	private long mDecode =0;
	/**
	 * Native pointer of the view last given to openStream or switchSurface; while it is 0,
	 * switchStream, grabLocalPicture and the record calls return early.
	 */
	private long mViewPointTag=0;
	/**
	 * Channel given to openStream; -1 until then, which grabLocalPicture and the record calls read
	 * as not opened.
	 */
	private int mChannel = -1;
	public STNetStream(STNetDevice netDevice) {
		/*初始化*/
		mNetDevice = netDevice;
		
	}
	
	/*android surface decode and display*/
	public int openStream(int channel,STStreamType streamtype,NativeSurfaceView surface)
	{
		// A null surface sends 0 as the view pointer, which also leaves mViewPointTag at 0.
		long point = 0;
		if(surface != null)
		{
			point = surface.getNativePoint();
		}
		// Plain surface path: openglChannel -1 is never sent because OPENGLCHANNEL is only added
		// for OpenGL, and there is no rotation or mirror.
		return openStream(channel,streamtype,point,false,-1,STRotateType.NOMAL,false);
	}
	
	/*opengl decode and display*/
	public int openStream(int channel,STStreamType streamtype,NativeOpenGLView surface,int openglChannel)
	{
		long point = 0;
		if(surface != null)
		{
			point = surface.getNativePoint();
		}
		// OpenGL path: openglChannel is sent as OPENGLCHANNEL.
		return openStream(channel,streamtype,point,true,openglChannel,STRotateType.NOMAL,false);
	}

	public int openStream(int channel,STStreamType streamtype,NativeSurfaceView surface,STRotateType rotateTypeValue,boolean mirror)
	{
		long point = 0;
		if(surface != null)
		{
			point = surface.getNativePoint();
		}
		
		return openStream(channel,streamtype,point,false,-1,rotateTypeValue,mirror);
	}
	
	/*opengl decode and display*/
	public int openStream(int channel,STStreamType streamtype,NativeOpenGLView surface,int openglChannel,STRotateType rotateTypeValue,boolean mirror)
	{
		long point = 0;
		if(surface != null)
		{
			point = surface.getNativePoint();
		}
		return openStream(channel,streamtype,point,true,openglChannel,rotateTypeValue,mirror);
	}
	
	/**
	 * Returns 1 without touching any field when there is no device or its handle is 0; otherwise
	 * it returns the native status, where other methods here read 0 as success.
	 */
	private int openStream(int channel,STStreamType streamtype,long viewPointTag,boolean isOpengl,int openglChannel,STRotateType rotateTypeValue,boolean rotateMirror)
	{
		
		/*全局设置设备对象，不为空，且设备已经是登陆状态*/
		if(null == this.mNetDevice)
		{
			STLogUtils.e(TAG, "NetDevice ------>>>is null error.");
        	return 1;
		}
		
		long mDevHandle = mNetDevice.getmDeviceHandle();
		if(0 == mDevHandle)
		{
			STLogUtils.e(TAG, "NetDevice ------>>>not connect error.");
        	return 1;	
		}
		
		// These are stored before the native call, so they stay set even if REALPLAY fails.
		mViewPointTag = viewPointTag;
        mChannel  =channel;
		/*暂时不考虑是否已经拉流*/
		Log.v(TAG, STPublicFunction._FUNC_());
		mSTStreamType = streamtype;
		HashMap<String,Object> param = new HashMap<String,Object>();
		
		HashMap<String,Object> param2 = new HashMap<String,Object>();
		param2.put("HDEV", mNetDevice.getmDeviceHandle());
		param2.put("CHANNEL", channel);
		param2.put("STREAMTYPE", streamtype.getValue());
		param2.put("HWND", 4);
		param2.put("USERDATA",viewPointTag);
		
		if(isOpengl)
		{
			param2.put("OPENGLCHANNEL", openglChannel);
		}
		
		int rotate = 0;
		
		// ROTATE is a bit mask: the rotation value picks one bit and 8 marks mirroring, e.g. a
		// value of 1 with mirror gives (1<<1)|8 = 10.
		rotate|= 1<<rotateTypeValue.getValue();
		if (rotateMirror) {
			rotate|=8;
		}
		STLogUtils.d(TAG, "rotate value = "+rotate);
		param2.put("ROTATE", rotate);
		// The decode type is read from the static STVideoDecodeType setting each time a stream
		// opens.
		param2.put("DECODETYPE",  STVideoDecodeType.getDecodeType().getValue());
		param.put("KEY", "REALPLAY");
		param.put("PARAM", param2);
		
		Gson gson= new Gson();
		String strParam = gson.toJson(param);
		WrapLong puRet = new WrapLong(0);
		/*接收到的返回值*/
		byte[] res = new byte[RESPONSE_LENGTH];
		/*返回值的长度*/
		int iResLen = RESPONSE_LENGTH;
		
		WrapLong pulResLen = new WrapLong(iResLen); 
		
		WrapLong decode = new WrapLong(0);
		// puRet receives the play handle and res the response bytes; pulResLen carries the buffer
		// size in, and the decode wrapper is not read afterwards.
		long iRes =	RMNetSDK.NAPIJsonCommand(strParam, puRet, res, pulResLen,decode);
		mStreamHandle = puRet.longValue();
		
		Log.d(TAG, "return  "+res[0]+" "+res[1]+" "+res[2]+" "+res[3]+ " "+res[4]+" "+res[5]+" "+res[6]+" "+res[7]);		
		// The decoder value comes from the start of res through bytesToLong; the log line above
		// prints those first 8 bytes.
		mDecode = STPublicFunction.bytesToLong(res);
		Log.d(TAG, "openStream mDecode = " + mDecode);
		Log.d(TAG, "openStream return = " + iRes+ " DevHandle = " + puRet.longValue());
		return (int)iRes;
	}
	
	/*surfaceview 切换*/
	private int switchSurface(NativeSurfaceView surface,int rotate,boolean rotateMirror)
	{
		// Returns -1 for a null surface, or when no decoder exists yet; in that second case
		// mViewPointTag has already been replaced by the new pointer.
		if(surface == null)
		{
			return -1;
		}

		long point = 0;
		if(surface != null)
		{
			point = surface.getNativePoint();
		}
		mViewPointTag = point;
		if(this.mDecode == 0)
		{
			return -1;
		}
		HashMap<String,Object> param = new HashMap<String,Object>();
		param.put("KEY", "REALPLAYSWITCHSURFACE");
		// Here the decoder value and surface sit at the top level of the map, with no PARAM
		// object.
		param.put("USERDATA", this.mDecode);
		param.put("SURFACE", point);
		int rotateValue = 0;
		// Same mask as openStream: rotate is a bit index, plus 8 for mirror; the one-argument
		// overload passes 0, giving 1.
		rotateValue|= 1<<rotate;
		if(rotateMirror)
		{
			rotateValue|=8;
		}
		
		param.put("ROTATE", rotateValue);

		Gson gson= new Gson();
		String strParam = gson.toJson(param);
		WrapLong puRet = new WrapLong(0);

		/*返回值*/
		byte[] res = new byte[RESPONSE_LENGTH];
		
		/*返回值的长度*/
		int iResLen = RESPONSE_LENGTH;
		
		WrapLong pulResLen = new WrapLong(iResLen); 
		
		WrapLong decode = new WrapLong(0);
		long iRes =	RMNetSDK.NAPIJsonCommand(strParam, puRet, res, pulResLen,decode);
	
		Log.i(TAG, "switchSurface return = " + iRes);
		return (int)iRes;
	}
	

	public int switchSurface(NativeSurfaceView surface,STRotateType rotateType,boolean rotateMirror)
	{
		// The enum's numeric value becomes the bit index.
		return switchSurface(surface, rotateType.getValue(),rotateMirror);
	}
	
	
	public int switchSurface(NativeSurfaceView surface)
	{
		return switchSurface(surface,0,false);
	}
	
	/**
	 * Returns 1 with no native call when there is no device or no open play handle, so a second
	 * close just returns 1.
	 */
	public int closeStream( )
	{
		Log.v(TAG, STPublicFunction._FUNC_());
		if(null == this.mNetDevice)
		{
        	return 1;
		}
		if(0 == this.mStreamHandle)
		{
			return 1;
		}
		
		HashMap<String,Object> param = new HashMap<String,Object>();
		HashMap<String,Object> param2 = new HashMap<String,Object>();
		param2.put("HPLAY", mStreamHandle);
		param.put("KEY", "REALPLAYSTOP");
		param.put("PARAM",param2);
		
		param.put("USERDATA", this.mDecode);
		
		Gson gson= new Gson();
        String data = gson.toJson(param);
        WrapLong pulRet = new WrapLong(0);
   		byte[] res = new byte[RESPONSE_LENGTH];
   		int iResLen = RESPONSE_LENGTH;
   		WrapLong pulResLen = new WrapLong(iResLen);
   		WrapLong decode = new WrapLong(0);
   		long iResult = RMNetSDK.NAPIJsonCommand(data, pulRet,res, pulResLen,decode);
   		mStreamHandle = pulRet.longValue();
   		// mDecode is cleared only when the native layer writes 0 into decode; otherwise the old
   		// value stays.
   		if(decode.longValue() == 0)
   		{
   			this.mDecode = 0;
   		}
   		Log.i(TAG, "closeStream return = " + iResult+ " DevHandle = " + pulRet.longValue());
		// The handle is zeroed whatever the result, replacing the value just read from pulRet.
		mStreamHandle = 0;
		return (int)iResult;
		
	}
	
	public int switchStream(STStreamType streamtype)
	{
		// Returns -1 until openStream or switchSurface has stored a nonzero view pointer.
		if(0 == mViewPointTag)
		{
			return -1;
		}
		Log.v(TAG, STPublicFunction._FUNC_());
		// Asking for the type already playing returns 0 without a native call.
		if(null != mSTStreamType && streamtype == mSTStreamType)
		{
			Log.d(TAG, "switchStream: " + streamtype +"mSTStreamType =" +mSTStreamType);
			return 0;
		}
		
		HashMap<String,Object> param = new HashMap<String,Object>();
		HashMap<String,Object> param2 = new HashMap<String,Object>();
		param2.put("HPLAY", mStreamHandle);
		param2.put("STREAMTYPE", streamtype.getValue());
		param.put("KEY", "REALPLAYSWITCHSTREAM");
		param.put("PARAM", param2);

		Gson gson= new Gson();
		String strParam = gson.toJson(param);
		WrapLong puRet = new WrapLong(0);
		/*接收到的返回值*/
		byte[] res = new byte[RESPONSE_LENGTH];
		/*返回值的长度*/
		int iResLen = RESPONSE_LENGTH;
		WrapLong pulResLen = new WrapLong(iResLen); 
		WrapLong decode = new WrapLong(0);
		/*下发命令*/
		Log.d(TAG, "down data = " + strParam );
		long iRes =	RMNetSDK.NAPIJsonCommand(strParam, puRet, res, pulResLen,decode);
	
		// The stored type changes only on success, so after a failed switch the duplicate check
		// still compares against the old type.
		if (0 == iRes) mSTStreamType = streamtype;
		Log.d(TAG, "switchStream return = " + iRes + "pulRet = " + puRet);
		return (int)iRes;
	}
	
	
	public int openSound()
	{
		// VALUE 1 turns sound on and closeSound sends 0, for the stored channel and play handle.
		return setSound(1);
	}

	public int closeSound()
	{
		return setSound(0);
	}
	
	public int pauseStream(boolean pause)
	{
		
		HashMap<String,Object> param = new HashMap<String,Object>();
		HashMap<String,Object> param2 = new HashMap<String,Object>();
		param2.put("HPLAY", mStreamHandle);
		// VAL is 1 to pause and 0 to resume; the stored handle and decoder value are sent as they
		// are.
		param2.put("VAL", pause? 1:0);
		param.put("USERDATA", this.mDecode);
		param.put("KEY", "REALPLAYPAUSE");
		param.put("PARAM", param2);

		Gson gson= new Gson();
		String strParam = gson.toJson(param);
		WrapLong puRet = new WrapLong(0);
		/*返回值*/
		byte[] res = new byte[RESPONSE_LENGTH];
		/*返回值的长度*/
		int iResLen = RESPONSE_LENGTH;
		WrapLong pulResLen = new WrapLong(iResLen); 
		
		WrapLong decode = new WrapLong(0);
		
		long iRes =	RMNetSDK.NAPIJsonCommand(strParam, puRet, res, pulResLen,decode);
		Log.d(TAG, "pauseStream return = " + iRes + "pulRet = " + puRet);
		return (int)iRes;
	}
	
	/*抓拍*/
	public STResponseData grabLocalPicture(String saveDir)
	{

		// Returns -1 with an empty body and no native call when no channel or view has been set,
		// or when saveDir is not an existing directory.
		if(-1 == mChannel || 0 == mViewPointTag)
		{
			
			return STResponseData.composeResStr(-1L, "".getBytes(), new WrapLong(0));
		}
		File file = new File(saveDir);
		if(!file.exists() || !file.isDirectory())
		{
			return STResponseData.composeResStr(-1L, "".getBytes(), new WrapLong(0));
		}
		
		HashMap<String,Object> param = new HashMap<String,Object>();
		HashMap<String,Object> param2 = new HashMap<String,Object>();
		param2.put("HPLAY", mStreamHandle);
		param2.put("CH", mChannel);
		param2.put("DIR", saveDir);
		param2.put("USERDATA", this.mDecode);
		param.put("KEY", "GRABREALPLAYPIC");
		param.put("PARAM", param2);

		Gson gson= new Gson();
		String strParam = gson.toJson(param);
		WrapLong puRet = new WrapLong(0);
		/*返回值*/
		byte[] res = new byte[RESPONSE_LENGTH];
		/*返回值的长度*/
		int iResLen = RESPONSE_LENGTH;
		WrapLong pulResLen = new WrapLong(iResLen); 
		WrapLong decode = new WrapLong(0);
		long iRes =	RMNetSDK.NAPIJsonCommand(strParam, puRet, res, pulResLen,decode);
		Log.d(TAG, "grabLocalPicture return = " + iRes + "pulRet = " + puRet);
		// On success the response bytes and the length the native side wrote into pulResLen go to
		// composeResStr; on failure the body is empty with length 0.
		if(iRes == 0)
		{
			return STResponseData.composeResStr(iRes, res, pulResLen);
		}
		else
		{
			return STResponseData.composeResStr(iRes, "".getBytes(), new WrapLong(0));
		}

	}
	
	/**
	 * Shared by openSound and closeSound; val is sent unchanged as VALUE.
	 */
	private int setSound(int val)
	{
		
		HashMap<String,Object> param = new HashMap<String,Object>();
		HashMap<String,Object> param2 = new HashMap<String,Object>();
		param2.put("VALUE", val);
		param2.put("CHANNEL", mChannel);
		param2.put("HPLAY", mStreamHandle);
		param.put("KEY", "SETSOUND");
		param.put("PARAM", param2);

		Gson gson= new Gson();
		String strParam = gson.toJson(param);
		WrapLong puRet = new WrapLong(0);
		/*返回值*/
		byte[] res = new byte[RESPONSE_LENGTH];
		/*返回值的长度*/
		int iResLen = RESPONSE_LENGTH;
		WrapLong pulResLen = new WrapLong(iResLen); 
		WrapLong decode = new WrapLong(0);
		long iRes =	RMNetSDK.NAPIJsonCommand(strParam, puRet, res, pulResLen,decode);
		Log.d(TAG, "setSound return = " + iRes + "pulRet = " + puRet);
		return (int)iRes;
	}
	
	
	public int startRecord(String name)
	{

		// Returns 1 until openStream has set a channel and a view; the file name is passed to the
		// native layer as given.
		if(-1 == mChannel || 0 == mViewPointTag)
		{
			return 1;
		}
		
		HashMap<String,Object> param = new HashMap<String,Object>();
		HashMap<String,Object> param2 = new HashMap<String,Object>();
		param2.put("HPLAY", mStreamHandle);
		param2.put("FILENAME", name);
		param.put("KEY", "RECORDSTART");
		param.put("PARAM", param2);
		Gson gson= new Gson();
		String strParam = gson.toJson(param);
		WrapLong puRet = new WrapLong(0);
		/*返回值*/
		byte[] res = new byte[RESPONSE_LENGTH];
		/*返回值的长度*/
		int iResLen = RESPONSE_LENGTH;
		WrapLong pulResLen = new WrapLong(iResLen); 
		WrapLong decode = new WrapLong(0);
		long iRes =	RMNetSDK.NAPIJsonCommand(strParam, puRet, res, pulResLen,decode);
		Log.d(TAG, "StartRecord return = " + iRes + "pulRet = " + puRet);
		return (int)iRes;
	}
	
	
	
	public int stopRecord()
	{

		// Same guard as startRecord, so stopping without an opened view returns 1 without a native
		// call.
		if(-1 == mChannel || 0 == mViewPointTag)
		{
			return 1;
		}
		
		HashMap<String,Object> param = new HashMap<String,Object>();
		HashMap<String,Object> param2 = new HashMap<String,Object>();
		param2.put("HPLAY", mStreamHandle);
		param.put("KEY", "RECORDSTOP");
		param.put("PARAM", param2);
		Gson gson= new Gson();
		String strParam = gson.toJson(param);
		WrapLong puRet = new WrapLong(0);
		/*返回值*/
		byte[] res = new byte[RESPONSE_LENGTH];
		/*返回值的长度*/
		int iResLen = RESPONSE_LENGTH;
		WrapLong pulResLen = new WrapLong(iResLen); 
		WrapLong decode = new WrapLong(0);
		long iRes =	RMNetSDK.NAPIJsonCommand(strParam, puRet, res, pulResLen,decode);
		Log.d(TAG, "stopRecord return = " + iRes + "pulRet = " + puRet);
		return (int)iRes;
	}
	
	
	public void registerPlaybackMsgCallback(STNetStreamCallback callback)
	{
		// The callback is handed to RMNetSDK and not kept on this instance.
		RMNetSDK.registerStreamMsgCallback(callback);
	}
	
	public void unregisterPlaybackMsgCallback(STNetStreamCallback callback)
	{
		RMNetSDK.unregisterStreamMsgCallback(callback);
	}

	@Override
	public void netstreamCallback(STNetDevMsgType type, byte[] descp, int seq, int linkID) {
		
	}

	
}
