/*
 * Drives remote video playback on a connected STNetDevice. Each call becomes a JSON command: a map
 * with KEY and PARAM, serialized by Gson and passed to RMNetSDK.NAPIJsonCommand with a fixed
 * response buffer. One of the open methods must succeed first. It records the playback handle, a
 * decoder value read from the response, the open-channel bitmask and a channel-to-surface map, and
 * it sets the device's playback flag. The pause, seek, speed, frame, sound, stream, surface and
 * grab calls read parts of that shared state, and a successful stopRemotePlay clears it so a new
 * open is allowed.
 */
package com.symetia.netplayback;

import android.util.Log;

import com.google.gson.Gson;
import com.symetia.common.STCommanUtils;
import com.symetia.common.STDownLoadType;
import com.symetia.common.STEnumType.STRotateType;
import com.symetia.common.STEnumType.STStreamType;
import com.symetia.common.STLogUtils;
import com.symetia.common.STPublicFunction;
import com.symetia.common.STResponseData;
import com.symetia.common.STSearchDiskType;
import com.symetia.common.STVideoDecodeType;
import com.symetia.decode.NativeSurfaceView;
import com.symetia.netdevice.STNetDevice;
import com.symetia.netdevice.WrapLong;
import com.symetia.rmmiddleware.RMNetSDK;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class STNetPlayback {

	private static String TAG = "SDK-STNetPlayback";
	
	/**
	 * Bitmask of open channels: bit i set means channel i is playing. The open call sets it, then
	 * addStream and removeStream change it one bit at a time.
	 */
	private long mChannelBit;

	private STNetDevice mNetDevice;
	
	/**
	 * Handle returned by a successful open; 0 means no playback is open, and the control methods
	 * return 1 while it is 0. It goes back to 0 only when stopRemotePlay succeeds.
	 */
	private long mPlaybackHandle = 0;
	/**
	 * Value read from the open response body. It is passed back as USERDATA by stopRemotePlay and
	 * switchSurface, and switchSurface sends nothing while it is 0.
	 */
	private long mDecode = 0;
	
	/**
	 * Buffer capacity and initial response length for every command here except the picture grab,
	 * which uses 4096.
	 */
	private static final int RESPONSE_LENGTH = 8192;
	private static final int RESPONSE_LENGTH_LARGE = 1024 * 200;
	private static final int RESPONSE_LENGTH_MAX = 1024 * 400;

	/**
	 * Number of low bits of a channel mask that are scanned when counting and mapping channels;
	 * bits above it are ignored.
	 */
	private final int MAX_DEV_CH_NUM = 32;
	
	/**
	 * Maps a channel index to the native pointer of its surface, or 0 when there is no surface.
	 * openSound, seek, speed, frame and setSoundChannel treat an empty map as "no playback open".
	 */
	private HashMap<Integer,Long> mViewPointArr;
	
	/**
	 * Only keeps the device; nothing is sent until an open call.
	 */
	public STNetPlayback(STNetDevice device) {
		mNetDevice = device;
		mViewPointArr = new HashMap<>();
	}
	/**
	 * Open the video stream for remote playback
	 * 
	 * @param 			nChannel				: playback channel bit value 
	 * @param 			streamType				: see {@link STStreamType}
	 * @param 			arrSurface				: NativeSurfaceView array. length should be equal to nChannel number.
	 * @param 			startTime				: start time
     * @param 			endTime					: end time
     * @param 			diskType				: see {@link STSearchDiskType}
     * @param 			arrRotateType				: see {@link STPlayBackRotateType}
     * 
	 * @return 			success					: 0  
	 * 			 		failed					: non 0
	 * 			 		NetDevice not connect	: 1
	 */
	private int openPlaybackVideo(long nChannel, STStreamType streamType, NativeSurfaceView[] arrSurface, String startTime, String endTime,
			STSearchDiskType diskType,STPlayBackRotateType[] arrRotateType,STPLaybackLocation location,String[] fileids) {		
		// Needs a connected device (non-zero handle) and no playback already open on it. The flag
		// lives on the device, so a second open on the same device returns 1.
		if( null == mNetDevice || 0 == mNetDevice.getmDeviceHandle() ) {
			STLogUtils.e(TAG, "NetDevice not connect error.");
			return 1;
		} 
		if( mNetDevice.isOpenPlayBack() ) {
			STLogUtils.e(TAG, "play back video already open error.");
			return 1;
		}
		
		// Counts the set bits in the low 32 bits. Example: nChannel 0b1010 (10) has bits 1 and 3
		// set, so nTotalChannle is 2.
		int nTotalChannle = 0;
		for(int i = 0; i < MAX_DEV_CH_NUM; i++ ) {
			if( ((nChannel >> i)&0x01) == 1 ) {
				nTotalChannle++;
			}
		}
		
		// The surface and rotation arrays must each hold one entry per set bit, in ascending
		// channel order; a mask with no bits set is rejected.
		if( null == arrSurface || 0 == arrSurface.length || 0 == nTotalChannle || arrSurface.length != nTotalChannle
				|| null == arrRotateType || arrRotateType.length != nTotalChannle ) {
			STLogUtils.e(TAG, "openPlayback nChannel number different with surfaceview error.");
			return 1;
		}
		if( null == mViewPointArr ) {
			mViewPointArr = new HashMap<>();
		}
		
		// Any mapping left from an earlier session is dropped before the new one is built.
		if( mViewPointArr.size() > 0 ) {
			mViewPointArr.clear();
		}
		// Walks the set bits in ascending order, pairing the i-th set bit with arrSurface[i]. With
		// mask 0b1010 and surfaces A and B, j skips 0 to reach 1 (A), then skips 2 to reach 3 (B),
		// giving {1: A, 3: B}. A null surface maps to 0.
		for ( int i=0, j=0; i<nTotalChannle; ) {
			while(j < MAX_DEV_CH_NUM && ((nChannel >> j)&0x01) != 1 ) {
				j++;
			}
			
			if( null != arrSurface[i] && -1 != j ) {
				mViewPointArr.put(j, arrSurface[i].getNativePoint());
			} else {
				mViewPointArr.put(j, 0L);
			}
			
			i++;
			j++;
		}
		
		// Stored before the command is sent, and not reset if the open fails.
		mChannelBit = nChannel;
		
		HashMap root = new HashMap();
		HashMap para = new HashMap();
		ArrayList<Integer> hwnd = new ArrayList<>();
		hwnd.add(4);
		para.put("HDEV", mNetDevice.getmDeviceHandle());
		para.put("STARTTIME", startTime);
		para.put("ENDTIME", endTime);
		para.put("STREAMTYPE", streamType.getValue());
		para.put("CHANNEL", mChannelBit);
		para.put("TOTALCHANNEL", nTotalChannle);
		para.put("HWND", hwnd);
		para.put("DISKTYPE", diskType.getValue());
		// Surface pointers are sent in array order, one per set channel, with 0 for a null
		// surface; the map above holds the same pointers keyed by channel.
		ArrayList<Long> surfeaceViews = new ArrayList<Long>();
		for( NativeSurfaceView view : arrSurface ) {
			if( null != view ) {
				surfeaceViews.add(view.getNativePoint());
			} else {
				surfeaceViews.add(0L); //no surface
			}
		}
		para.put("USERDATA", surfeaceViews);
		para.put("DECODETYPE", STVideoDecodeType.getDecodeType().getValue());
		
		ArrayList<Integer> ary = new ArrayList<>();
		// Each rotation entry becomes a flag word: the bit at the rotate value is set, plus 8 for
		// mirror. A rotate value of 2 with mirror gives 4 | 8 = 12.
		for(STPlayBackRotateType r : arrRotateType) {
			int rValue = 0x00;
			rValue |= 1<<r.getmRotateType().getValue();
			if(r.isMirror()) {
				rValue |= 8; //mirror
			}
			ary.add(rValue);
		}
		para.put("MIRRORDATA", ary);//rotation and mirror flags

		//extend content
		if (location != null)//PLAYBACK_LOCATION
			para.put("LOCATION", location.getValue());
		// An empty file id array is replaced by a one-element array, so FILEIDS is never sent as
		// an empty list. A null array leaves the key out, as a null location does for LOCATION.
		if (fileids != null) {//FILE_IDS
			if (fileids.length == 0) {
				fileids = new String[1];
				fileids[0] = "";
			}
			para.put("FILEIDS", fileids);
		}

		root.put("KEY", "REMOTEPLAY");
		root.put("PARAM", para);
		Gson gson = new Gson();
		String jpara = gson.toJson(root);
STLogUtils.e(TAG, jpara);		
		WrapLong pulResult = new WrapLong(0);
		WrapLong ulRet = new WrapLong(0);
		// The native call writes the response body into this buffer; on success its bytes give the
		// decoder value read below.
		byte data[] = new byte[RESPONSE_LENGTH];
		WrapLong pulResponseBodyLen = new WrapLong(RESPONSE_LENGTH);
		
		// A return of 0 means success, and pulResult then carries the playback handle.
		long ret = RMNetSDK.NAPIJsonCommand(jpara, pulResult, data, pulResponseBodyLen, ulRet);
		Log.i(TAG, "openPlayback return = " + ret + "handle = " + pulResult);
		// Only a successful open sets the device flag and both handles. On failure the surface map
		// is emptied, so later commands see no playback.
		if( 0 == ret ) {
			mNetDevice.setOpenPlayBack(true);
			mPlaybackHandle = pulResult.longValue();
			mDecode = STPublicFunction.bytesToLong(data);
		} else {
			mViewPointArr.clear();
		}
		return (int) ret;
	}

	/**
	 * Open the video stream for remote playback
	 * 
	 * @param 			nChannel				: playback channel bit value 
	 * @param 			streamType				: see {@link STStreamType}
	 * @param 			arrSurface				: NativeSurfaceView array. length should be equal to nChannel number.
	 * @param 			startTime				: start time
     * @param 			endTime					: end time
     * @param 			diskType				: see {@link STSearchDiskType}
     * @param 			arrRotateType				: see {@link STPlayBackRotateType}
     * 
	 * @return 			success					: 0  
	 * 			 		failed					: non 0
	 * 			 		NetDevice not connect	: 1
	 */
	public int openPlayback(long nChannel, STStreamType streamType, NativeSurfaceView[] arrSurface, String startTime, String endTime,
			STSearchDiskType diskType, STPlayBackRotateType[] arrRotateType) {
		// Plain open: no location and no file ids, so neither LOCATION nor FILEIDS is sent.
		return openPlaybackVideo(nChannel, streamType, arrSurface, startTime, endTime, diskType, arrRotateType,null,null);
	}

	/**
	 * Open the video stream for remote playback
	 *
	 * @param 			nChannel				: playback channel bit value
	 * @param 			streamType				: see {@link STStreamType}
	 * @param 			arrSurface				: NativeSurfaceView array. length should be equal to nChannel number.
	 * @param 			startTime				: start time
	 * @param 			endTime					: end time
	 * @param 			diskType				: see {@link STSearchDiskType}
	 *
	 * @return 			success					: 0
	 * 			 		failed					: non 0
	 * 			 		NetDevice not connect	: 1
	 * 			 		para error				: 2
	 */
	public int openPlayback(long nChannel, STStreamType streamType, NativeSurfaceView[] arrSurface, String startTime, String endTime,
							STSearchDiskType diskType) {
		// A null surface array returns 2 before any other check.
		if (arrSurface == null) {
			return 2;
		}
		int length = arrSurface.length;
		// Fills in one unrotated, unmirrored entry per surface. The rotation array then always
		// matches the surface count, so the length check in openPlaybackVideo depends on the
		// surfaces alone.
		STPlayBackRotateType[] playBackRotateType = new STPlayBackRotateType[length];
		for (int i = 0;i < length;i++) {
			playBackRotateType[i] = new STPlayBackRotateType(STRotateType.NOMAL,false);
		}
		return openPlaybackVideo(nChannel, streamType, arrSurface, startTime, endTime, diskType, playBackRotateType,null,null);
	}
	/**
	 * Open the video stream for remote playback filter
	 *
	 * @param 			nChannel				: playback channel bit value
	 * @param 			streamType				: see {@link STStreamType}
	 * @param 			arrSurface				: NativeSurfaceView array. length should be equal to nChannel number.
	 * @param 			startTime				: start time
	 * @param 			endTime					: end time
	 * @param 			diskType				: see {@link STSearchDiskType}
	 *
	 * @return 			success					: 0
	 * 			 		failed					: non 0
	 * 			 		NetDevice not connect	: 1
	 */
	public int openPlaybackExtend(long nChannel, STStreamType streamType, NativeSurfaceView[] arrSurface, String startTime, String endTime,
			STSearchDiskType diskType,STPlayBackRotateType[] arrRotateType,STPLaybackLocation location, String[] fileids) {
		// Passes location and file ids through; either may be null to leave its key out of the
		// request.
		return openPlaybackVideo(nChannel, streamType, arrSurface, startTime, endTime, diskType, arrRotateType, location, fileids);
	}

	/**
	 * Open remote play back sound
	 * 
	 * @param nChannel 				:sound channel
	 * @return 						success					: 0  
	 * 			 					failed					: non 0
	 * 			 					NetDevice not connect	: 1

	 */
	public int openSound(int nChannel ) {
		// Needs a channel map from a successful open; mode 1 is sent for the given channel.
		if( null == mViewPointArr || mViewPointArr.size() == 0 ) {
			return 1;
		}
		return setSoundChannel(nChannel, 1);
	}
	
	/**
	 * Close remote play back sound
	 * 
	 * @return 						
	 * 			 					failed					: non 0  
	 * 			 					NetDevice not connect	: 1
	 */
	public int closeSound() {
		// Sends mode 0 with channel 0. It returns 1 without sending when no playback is open,
		// through the checks in setSoundChannel.
		return setSoundChannel(0, 0);
	}
	
	/**
	 * remote play frame , only support in pause state
	 * 
	 * @return 1 : Not a preview state to send this cmd 
	 */
	public int remotePlayFrame(int forward) {
		// Needs both a non-empty channel map and a non-zero handle; if either is missing it
		// returns 1 without sending.
		if( null == mViewPointArr || mViewPointArr.size() == 0 ) {
			return 1;
		}
		
		if( 0 == mPlaybackHandle ) {
			STLogUtils.e(TAG, "Not open remote stream, remote play frame failed.");
			return 1;
		}
		
		HashMap root = new HashMap();
		HashMap para = new HashMap();
		para.put("HPLAY", mPlaybackHandle);
		para.put("FORWARD", forward);
		
		root.put("KEY", "REMOTEPLAYFRAME");
		root.put("PARAM", para);
		Gson gson = new Gson();
		String jpara = gson.toJson(root);
					
		WrapLong pulResult = new WrapLong(0);
		WrapLong ulRet = new WrapLong(0);
		byte data[] = new byte[RESPONSE_LENGTH];
		WrapLong pulResponseBodyLen = new WrapLong(RESPONSE_LENGTH);
		
		// The native return code is returned as is; pulResult is only logged.
		long ret = RMNetSDK.NAPIJsonCommand(jpara, pulResult, data, pulResponseBodyLen, ulRet);
		Log.d(TAG, "remptePlayFrame return = " + ret + "ulRet = " + pulResult);
		return (int)ret;
	}
	
	/**
	 * remote play pause or recover
	 * 
	 * @param pause 	:  true :pause  false: recover
	 * @return 			success					: 0  
	 * 			 		failed					: non 0
	 * 			 		NetDevice not connect	: 1
	 */
	public int remotePlayPause(boolean pause) {
		// Checks only the handle, not the channel map, unlike the frame, seek and speed calls.
		if( 0 == mPlaybackHandle ) {
			STLogUtils.e(TAG, "Not open remote stream, remote play pause failed.");
			return 1;
		}
				
		HashMap root = new HashMap();
		HashMap para = new HashMap();
		para.put("HPLAY", mPlaybackHandle);
		// true is sent as 1 and false as 0.
		para.put("PAUSE", pause?1:0);		
		root.put("KEY", "REMOTEPLAYPAUSE");
		root.put("PARAM", para);
		Gson gson = new Gson();
		String jpara = gson.toJson(root);
					
		WrapLong pulResult = new WrapLong(0);
		WrapLong ulRet = new WrapLong(0);
		byte data[] = new byte[RESPONSE_LENGTH];
		WrapLong pulResponseBodyLen = new WrapLong(RESPONSE_LENGTH);
		
		long ret = RMNetSDK.NAPIJsonCommand(jpara, pulResult, data, pulResponseBodyLen, ulRet);
		Log.d(TAG, "remotePlayPause return = " + ret + "ulRet = " + pulResult);
		return (int) ret;
	}
	
	/**
	 * remote play seek
	 * 
	 * @param BigTime 			: seek time
	 * 
	 * @return 					success					: 0  
	 * 			 		failed					: non 0
	 * 			 		NetDevice not connect	: 1
	 * 			 		para error				: 2
	 */
	public int remotePlaySeek(String BigTime) {
		if( null == mViewPointArr || mViewPointArr.size() == 0 ) {
			return 1;
		}
		
		if( 0 == mPlaybackHandle ) {
			STLogUtils.e(TAG, "Not open remote stream, remote play seek failed.");
			return 1;
		}
		
		HashMap root = new HashMap();
		HashMap para = new HashMap();
		// The playback handle is sent under HDEV here, where pause, frame and stop use HPLAY.
		para.put("HDEV", mPlaybackHandle);
		// The time is sent twice: as the stamp from dateToStamp and as the original string. A
		// string that cannot be parsed returns 2 and nothing is sent.
		try {
			para.put("MVSPSTARTTIME", STCommanUtils.dateToStamp(BigTime));
		} catch (ParseException e) {
			e.printStackTrace();
			return 2;
		}
		para.put("STARTTIME", BigTime);
		root.put("KEY", "REMOTEPLAYSEEK");
		root.put("PARAM", para);
		Gson gson = new Gson();
		String jpara = gson.toJson(root);
					
		WrapLong pulResult = new WrapLong(0);
		WrapLong ulRet = new WrapLong(0);
		byte data[] = new byte[RESPONSE_LENGTH];
		WrapLong pulResponseBodyLen = new WrapLong(RESPONSE_LENGTH);
		
		long ret = RMNetSDK.NAPIJsonCommand(jpara, pulResult, data, pulResponseBodyLen, ulRet);
		Log.d(TAG, "remotePlaySeek return = " + ret + "ulRet = " + pulResult);
		return (int) ret;
	}
	
	/**
	 * remote play high speed
	 * 
	 * @param speed:    playback speed
	 * @return 			success					: 0  
	 * 			 		failed					: non 0
	 * 			 		NetDevice not connect	: 1
	 */
	public int remotePlayHighSpeed(int speed) {
		if( null == mViewPointArr || mViewPointArr.size() == 0 ) {
			return 1;
		}
		
		if( 0 == mPlaybackHandle ) {
			STLogUtils.e(TAG, "Not open remote stream, remote play high speed failed.");
			return 1;
		}
		
		HashMap root = new HashMap();
		HashMap para = new HashMap();
		// As in seek, the playback handle is keyed HDEV; the speed value is passed through
		// unchanged.
		para.put("HDEV", mPlaybackHandle);
		para.put("SPEED", speed);
		root.put("KEY", "REMOTEPLAYHIGHSPEED");
		root.put("PARAM", para);
		Gson gson = new Gson();
		String jpara = gson.toJson(root);
					
		WrapLong pulResult = new WrapLong(0);
		WrapLong pulRet = new WrapLong(0);
		byte data[] = new byte[RESPONSE_LENGTH];
		WrapLong pulResponseBodyLen = new WrapLong(RESPONSE_LENGTH);
		
		long ret = RMNetSDK.NAPIJsonCommand(jpara, pulResult, data, pulResponseBodyLen, pulRet);
		Log.d(TAG, "remotePlayHighSpeed return = " + ret + "pulRet = " + pulResult);
		return (int) ret;
	}

	/**
	 * Stop remote play back
 	 * 
     * @return 					success					: 0  
	 * 			 		failed					: non 0
	 * 			 		NetDevice not connect	: 1
	 */
	public int stopRemotePlay() {	
		// Needs only a handle; an empty channel map is allowed, so playback can still be stopped
		// after every stream was removed.
		if( null == mViewPointArr || 0 == mPlaybackHandle ) {
			return 1;
		}
		
		HashMap root = new HashMap();
		HashMap para = new HashMap();
		para.put("HPLAY", mPlaybackHandle);
		
		root.put("KEY", "REMOTEPLAYSTOP");
		root.put("PARAM", para);
		// USERDATA sits at the root beside PARAM and carries the decoder value from the open
		// response.
		root.put("USERDATA", mDecode);
		Gson gson = new Gson();
		String jpara = gson.toJson(root);
					
		WrapLong pulResult = new WrapLong(0);
		WrapLong pulRet = new WrapLong(0);
		byte data[] = new byte[RESPONSE_LENGTH];
		WrapLong pulResponseBodyLen = new WrapLong(RESPONSE_LENGTH);
		
		long ret = RMNetSDK.NAPIJsonCommand(jpara, pulResult, data, pulResponseBodyLen, pulRet);
		Log.d(TAG, "stopRemotePlay return = " + ret + "pulRet = " + pulResult);
		// The decoder value is cleared when the pulRet output is 0, whatever ret is.
		if( 0 == pulRet.longValue() ) { 
			mDecode = 0;
		}
		// Session state is cleared only on success. After a failure the handle stays set, so stop
		// can be called again.
		if( 0 == ret ) {
			mViewPointArr.clear();
			mNetDevice.setOpenPlayBack(false);
			mPlaybackHandle = 0;
		}
		
		return (int) ret;
	}
	
	/**
	 * swicthsurface
	 * 
	 * @param channel
	 * @param surfaceView
	 * @return                   success  : 0   otherwise: error code
	 */
	private int switchSurface(int channel, NativeSurfaceView surfaceView,int rotate, boolean bmirror) {
		// A negative channel is rejected before it is used as a shift count.
		if( channel < 0 ) {
			return 1;
		}
		// Only a channel whose bit is set may switch. Example: with mChannelBit 0b1010, channel 3
		// passes and channel 2 returns 1.
		if( ((mChannelBit >> channel)&0x01) != 1 ) {
			STLogUtils.e(TAG, "channel " + channel + " is not open.");
			return 1;
		}
		long nHwnd = 0;
		// A null view and a view with a zero native pointer both send 0.
		if( null != surfaceView && 0 != surfaceView.getNativePoint() ) {
			nHwnd = surfaceView.getNativePoint();
		} 
		// The map is updated before the decoder check, so it holds the new pointer even when the
		// call returns 1 below.
		mViewPointArr.put(channel, nHwnd);
		
		// Without a decoder value from the open, nothing is sent and 1 is returned.
		if( 0 == mDecode ) {
			Log.d(TAG, "switchSurface return = -1");
			return 1;
		}
		HashMap root = new HashMap();
		
		// This command has no PARAM; channel, surface, decoder value and rotation flags all sit at
		// the root.
		root.put("KEY", "PLAYBACKSWITCHSURFACE");
		root.put("USERDATA", mDecode);
		root.put("CHA", channel);
		root.put("SURFACE", nHwnd);
		// Same flag word as at open. The two-argument overload sends rotate 0 unmirrored, which
		// gives 1.
		int rValue = 0x00;
		rValue |= 1 << rotate;
		if(bmirror) {
		    rValue |= 8; // mirror
		}
		root.put("ROTATE", rValue);
		Gson gson = new Gson();
		String jpara = gson.toJson(root);
					
		WrapLong pulResult = new WrapLong(0);
		WrapLong pulRet = new WrapLong(0);
		byte data[] = new byte[RESPONSE_LENGTH];
		WrapLong pulResponseBodyLen = new WrapLong(RESPONSE_LENGTH);
		
		long ret = RMNetSDK.NAPIJsonCommand(jpara, pulResult, data, pulResponseBodyLen, pulRet);
		Log.d(TAG, "switchSurface return = " + "0");
		return (int)ret;
	}
	
	public int switchSurface(int channel, NativeSurfaceView surfaceView)
	{
	    return switchSurface(channel, surfaceView, 0, false);
	}
	/**
	 * Takes the rotate value from the enum before building the flag word.
	 */
	public int switchSurface(int channel, NativeSurfaceView surfaceView,STRotateType rt, boolean bmirror)
	{
	    return switchSurface(channel, surfaceView, rt.getValue(), bmirror);
	}
	/**
	 * add a channel to play back
	 * @param st             : stream type
	 * @param surfaceview    :                   surfaceview
	 * @param playtime       :                   add stream time
	 * @param channel        :                   channel number
	 * @param enRot			 :					 enRot rotation direction
	 * @param bmirror        :                   mirror value(boolean values)
	 * @return               success              : 0   otherwise: error code
	 */
	private int addStream(STStreamType st, NativeSurfaceView surfaceview, String playtime, int channel, int enRot, boolean bmirror) {
		// Returns 2 without an open handle, or when the channel's bit is already set, so a channel
		// cannot be added twice.
		if( 0 == mPlaybackHandle || null == mViewPointArr || 
				( (mChannelBit >> channel)&0x01) == 1 ) {
			STLogUtils.e(TAG, "channel already open or surfaceview add error.");
			return 2; //para error
		} 
		// A null surface is still added, mapped to 0.
		if( null != surfaceview ) {
			mViewPointArr.put(channel, surfaceview.getNativePoint());
		} else {
			STLogUtils.e(TAG, "surfaceview is null.");
			mViewPointArr.put(channel, 0L); //equal to zero
		}
		// Marks the channel open before the command is sent. Example: mask 0b0101 with channel 1
		// becomes 0b0111.
		mChannelBit = mChannelBit | (1L << channel);
		
		HashMap root = new HashMap();
		HashMap para = new HashMap();
		para.put("HPLAY", mPlaybackHandle);
		para.put("ST", st.getValue());
		para.put("CHN", channel);
		para.put("PLAYTIME", playtime);
		// USERDATA carries the surface pointer, or 0 when there is none.
		para.put("USERDATA", surfaceview == null ? 0: surfaceview.getNativePoint());
		int rValue = 0x00;
		rValue |= 1 << enRot;
		if(bmirror) {
			rValue |= 8; //mirror
		}
		para.put("ROTATE", rValue);
		para.put("DECODETYPE", STVideoDecodeType.getDecodeType().getValue());
		root.put("KEY", "REMOTEPLAYSET");
		root.put("PARAM", para);
		Gson gson = new Gson();
		String jpara = gson.toJson(root);
		
		WrapLong pulResult = new WrapLong(0);
		WrapLong pulRet = new WrapLong(0);
		byte data[] = new byte[RESPONSE_LENGTH];
		WrapLong pulResponseBodyLen = new WrapLong(RESPONSE_LENGTH);
		
		long ret = RMNetSDK.NAPIJsonCommand(jpara, pulResult, data, pulResponseBodyLen, pulRet);
		// On a non-zero return, the bit and map entry set above are rolled back, leaving the state
		// as it was before the call.
		if (0 != ret) { // 设备未加入该通道
			mChannelBit = mChannelBit &~ (1L << channel);
			mViewPointArr.remove(channel);
		}
		Log.d(TAG, "addStream return = " + ret + "pulRet = " + pulResult);
		return (int) ret;
	}


	public int addStream(STStreamType st, NativeSurfaceView surfaceview, String playtime, int channel,STRotateType enRot, boolean bmirror) {
		// Takes the rotate value from the enum.
		return addStream(st, surfaceview, playtime,channel,enRot.getValue(),bmirror);
	}
	public int addStream(STStreamType st, NativeSurfaceView surfaceview, String playtime, int channel) {
		// Defaults to rotate value 0, unmirrored.
		return addStream(st, surfaceview, playtime,channel, 0, false);
	}
	
	/**
	 * remove a channel to play back 
	 * @param st             : stream type
	 * @param playtime       :                   add stream time
	 * @param channel        :                   channel number
	 * @return               success              : 0      otherwise: error code
	 */
	public int removeStream(STStreamType st, String playtime,  int channel) {
		// Returns 1 without a handle, or when the channel's bit is already clear.
		if( 0 == mPlaybackHandle || 
		1 != ((mChannelBit >> channel)&0x01)) {
			STLogUtils.e(TAG, "channel " + channel + " already close error.");
			return 1; //para error
		} 
		
		// The bit and map entry are dropped before the command is sent and are not restored if it
		// fails.
		mChannelBit = mChannelBit &~ (1L << channel); 
		mViewPointArr.remove(channel);

		STLogUtils.d(TAG, "remove stream channel = " + channel  + "   mChannelBit = " + mChannelBit);
		HashMap root = new HashMap();
		HashMap para = new HashMap();
		para.put("HPLAY", mPlaybackHandle);
		para.put("ST", st.getValue());
		para.put("CHN", channel);
		para.put("PLAYTIME", playtime);
		// Uses the same KEY as addStream, but PARAM has no USERDATA, ROTATE or DECODETYPE.
		root.put("KEY", "REMOTEPLAYSET");
		root.put("PARAM", para);
		Gson gson = new Gson();
		String jpara = gson.toJson(root);
					
		WrapLong pulResult = new WrapLong(0);
		WrapLong pulRet = new WrapLong(0);
		byte data[] = new byte[RESPONSE_LENGTH];
		WrapLong pulResponseBodyLen = new WrapLong(RESPONSE_LENGTH);

		long ret = RMNetSDK.NAPIJsonCommand(jpara, pulResult, data, pulResponseBodyLen, pulRet);
		Log.d(TAG, "removeStream return = " + ret + "pulRet = " + pulResult);
		return (int) ret;
	}	
	
	/**
	 * register playback messages callback
	 * @param                 callback        :  callback objects registered by the user
	 */
	public void registerPlaybackMsgCallback(STNetPlaybackCallback callback) {
		// Registration goes straight to RMNetSDK and does not depend on an open playback.
		RMNetSDK.registerPlaybackMsgCallback(callback);
	}
	
	/**
	 * log out playback messages callback
	 * @param                 callback        : callback objects registered by the user
	 */
	public void unregisterPlaybackMsgCallback(STNetPlaybackCallback callback) {
		RMNetSDK.unregisterPlaybackMsgCallback(callback);
	}

	/**
	 * Shared by openSound and closeSound. It needs a non-empty channel map and a handle, or it
	 * returns 1 without sending.
	 */
	private int setSoundChannel(int channel, int nSoundMode) {
		if( null == mViewPointArr || mViewPointArr.size() == 0 ) {
			return 1;
		}
		
		if( 0 == mPlaybackHandle ) {
			STLogUtils.e(TAG, "Not open remote stream, remote play set sound failed.");
			return 1;
		}
				
		HashMap root = new HashMap();
		HashMap para = new HashMap();
		para.put("CHANNEL", channel);
		para.put("HPLAY", mPlaybackHandle);
		para.put("VALUE", nSoundMode);
		root.put("KEY", "SETPLAYBACKSOUND");
		root.put("PARAM", para);
		Gson gson = new Gson();
		String jpara = gson.toJson(root);
					
		WrapLong pulResult = new WrapLong(0);
		WrapLong pulRet = new WrapLong(0);
		byte data[] = new byte[RESPONSE_LENGTH];
		WrapLong pulResponseBodyLen = new WrapLong(RESPONSE_LENGTH);
		
		long ret = RMNetSDK.NAPIJsonCommand(jpara, pulResult, data, pulResponseBodyLen, pulRet);
		Log.d(TAG, "setSoundChannel return = " + ret + "pulRet = " + pulResult);
		return (int) ret;
	}
	
	/**
	 *Grab local playback picture 
	 * 
	 * @return        response data which contains the return value and file name 
	 */
	public STResponseData grabLocalPlaybackPicture(long dwChannelBit, String directory) {
	     // Without a handle it returns code 1 with an empty string, before the directory is
	     // checked.
	     if (mPlaybackHandle == 0)
	     {
	          return new STResponseData(1, "");   
	     }
	     File dir = new File(directory);
	     // A missing path, or a path that is not a directory, gives code -1 and nothing is sent.
	     if(!dir.exists() || !dir.isDirectory()) {
			return STResponseData.composeResStr(-1, "".getBytes(), new WrapLong(0));
	     }
	     
	     HashMap root = new HashMap();
	     HashMap para = new HashMap();
	     para.put("HPLAY", mPlaybackHandle);
	     // CHBIT is the caller's mask, not mChannelBit, and is passed through unchanged.
	     para.put("CHBIT", dwChannelBit);
	     para.put("DIR", directory);
	     root.put("KEY", "GRABREMOTEPIC");
	     root.put("PARAM", para);
	     Gson gson = new Gson();
	     String jpara = gson.toJson(root);
	     
	     WrapLong pulResult = new WrapLong(0);
	     WrapLong pulRet = new WrapLong(0);
	     // This command uses a 4096-byte buffer instead of RESPONSE_LENGTH.
	     byte data[] = new byte[4096];
	     WrapLong pulResponseBodyLen = new WrapLong(4096);
	
	     long ret = RMNetSDK.NAPIJsonCommand(jpara, pulResult, data, pulResponseBodyLen, pulRet);
	     Log.d(TAG, "grabLocalPlaybackPicture return = " + ret + "pulRet = " + pulResult);
	     // The result is built from the return code, the buffer and the response length the native
	     // call wrote back.
	     return STResponseData.composeResStr(ret, data, pulResponseBodyLen);
	}

	/**
	 * for MVSP
	 */
	public int MVSPOpenPlayback(int nChannel, int SEID, STStreamType streamType, STDownLoadType downLoadType, NativeSurfaceView[] arrSurface,
								String startTime, STSearchDiskType diskType, List<MVSPTimeSeg> timeSegList) {
		// Same device checks as openPlaybackVideo: the device must be connected and no playback
		// may be open.
		if( null == mNetDevice || 0 == mNetDevice.getmDeviceHandle() ) {
			STLogUtils.e(TAG, "MVSP - NetDevice not connect error.");
			return 1;
		}
		if( mNetDevice.isOpenPlayBack() ) {
			STLogUtils.e(TAG, "MVSP - play back video already open error.");
			return 1;
		}
        // nChannel is an int here; its bits are counted the same way over the low 32.
        int nTotalChannle = 0;
        for(int i = 0; i < MAX_DEV_CH_NUM; i++ ) {
            if( ((nChannel >> i)&0x01) == 1 ) {
                nTotalChannle++;
            }
        }
		// Only the surface count is checked; no rotation data is sent in this mode.
		if( null == arrSurface || 0 == arrSurface.length || 0 == nTotalChannle || arrSurface.length != nTotalChannle ) {
			STLogUtils.e(TAG, "MVSP - MVSPOpenPlayback nChannel number different with surfaceview error.");
			return 1;
		}

		if( null == mViewPointArr ) {
			mViewPointArr = new HashMap<>();
		}
		if( mViewPointArr.size() > 0 ) {
			mViewPointArr.clear();
		}
		// Maps set bits to surfaces in ascending order, the same way as openPlaybackVideo.
		for ( int i = 0, j = 0; i < nTotalChannle; ) {
			while(j < MAX_DEV_CH_NUM && ((nChannel >> j)&0x01) != 1 ) {
				j++;
			}

			if( null != arrSurface[i] && -1 != j ) {
				mViewPointArr.put(j, arrSurface[i].getNativePoint());
			} else {
				mViewPointArr.put(j, 0L);
			}

			i++;
			j++;
		}

		mChannelBit = nChannel;
		HashMap root = new HashMap();
		HashMap para = new HashMap();
		ArrayList<Integer> hwnd = new ArrayList<>();
		hwnd.add(4);
		para.put("HDEV", mNetDevice.getmDeviceHandle());
		para.put("CHANNEL", mChannelBit);
		para.put("TOTALCHANNEL", nTotalChannle);
		para.put("HWND", hwnd);
		// The stream type is inverted: 0 is sent as 1 and any other value as 0.
		para.put("STREAMTYPE", streamType.getValue() == 0 ? 1 : 0);
		para.put("DOWNLOADTYPE", downLoadType.getValue());
		para.put("DISKTYPE", diskType.getValue());
		// SEID is sent under the USERID key.
		para.put("USERID", SEID);
		// STARTTIME is sent only as the stamp from dateToStamp. Input that cannot be parsed
		// returns 2 before anything is sent, after the mask and map above are already set.
		try {
				para.put("STARTTIME", STCommanUtils.dateToStamp(startTime));
		} catch (ParseException e) {
			e.printStackTrace();
			return 2;
		}
		// Gson serializes the segment list from the fields of each MVSPTimeSeg.
		para.put("TIMESEGLIST", timeSegList);
		ArrayList<Long> surfeaceViews = new ArrayList<Long>();
		for( NativeSurfaceView view : arrSurface ) {
			if( null != view ) {
				surfeaceViews.add(view.getNativePoint());
			} else {
				surfeaceViews.add(0L); //no surface
			}
		}
		para.put("USERDATA", surfeaceViews);

		// Uses the same REMOTEPLAY key as the regular open, with the MVSP parameter set.
		root.put("KEY", "REMOTEPLAY");
		root.put("PARAM", para);
		Gson gson = new Gson();
		String jpara = gson.toJson(root);

STLogUtils.e(TAG, jpara);

		WrapLong pulResult = new WrapLong(0);
		WrapLong ulRet = new WrapLong(0);
		byte data[] = new byte[RESPONSE_LENGTH];
		WrapLong pulResponseBodyLen = new WrapLong(RESPONSE_LENGTH);

		long ret = RMNetSDK.NAPIJsonCommand(jpara, pulResult, data, pulResponseBodyLen, ulRet);
		Log.i(TAG, "MVSP - openPlayback return = " + ret + "handle = " + pulResult);
		// Success stores the handle and decoder value just as the regular open does, so stop and
		// the other controls use them the same way.
		if( 0 == ret ) {
			mNetDevice.setOpenPlayBack(true);
			mPlaybackHandle = pulResult.longValue();
			mDecode = STPublicFunction.bytesToLong(data);
		} else {
			mViewPointArr.clear();
		}
		return (int) ret;
	}
}
