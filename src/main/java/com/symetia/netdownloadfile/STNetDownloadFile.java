/*
 * Starts, stops and polls device file downloads through the native JSON command interface. Each
 * start method builds a DOWNLOADDATA request with the device handle, a TYPE, an eight-slot
 * FILENAME array and a time range, serializes it with Gson and, on return code 0, keeps the
 * returned command handle. stopDownload and getDownloadProcess reuse that handle, and a later
 * successful start overwrites it, so one object tracks one download at a time.
 */
package com.symetia.netdownloadfile;

import android.util.Log;

import com.google.gson.Gson;
import com.symetia.common.STResponseData;
import com.symetia.netdevice.STNetDevice;
import com.symetia.netdevice.WrapLong;
import com.symetia.rmmiddleware.RMNetSDK;

import java.util.HashMap;
import java.util.Map;

public class STNetDownloadFile {
	private static String TAG = "SDK-STNetDownloadFile";
	
	private STNetDevice mSTNetDevice;
	/**
	 * Command handle from the last successful start; 0 means none, and stopDownload resets it to 0
	 * only when the stop command succeeds.
	 */
	private long mDownloadHandle;

	public STNetDownloadFile(STNetDevice device) {
		mSTNetDevice = device;
	}

	/**
	 * 请求下载黑匣子文件
	 * 
	 * @param start
	 *            开始时间
	 * @param stop
	 *            结束时间
	 * @param filename
	 *            文件名
	 * @param type
	 *            黑盒版本类型
	 * @return
	 */
	public int startDownloadBlackBoxFileStart(String start, String stop,
			String filename,STHardDiskVersionType type) {
		// Null strings return 2 without calling the SDK; a null type is not covered here and
		// throws a NullPointerException at getValue.
		if (start == null || stop == null || filename == null) {
			return 2;
		}

		Map<String, Object> params = new HashMap<String, Object>();
		Map<String, Object> subparams = new HashMap<String, Object>();
		subparams.put("HDEV", mSTNetDevice.getmDeviceHandle());
		subparams.put("TYPE", type.getValue());
		// The slot that holds the file name depends on the version: VERSION1_0 uses slot 0 and
		// HARD2_0 slot 2, while any other type sends all eight slots empty.
		String[] sFileName=new String[]{"","","","","","","",""};
		if (type==STHardDiskVersionType.VERSION1_0) {
			sFileName[0]=filename;
		} else if (type==STHardDiskVersionType.HARD2_0) {
			sFileName[2]=filename;
		}
		subparams.put("FILENAME",sFileName);
		subparams.put("STARTTIME", start);
		subparams.put("ENDTIME", stop);
		subparams.put("APPEND", 0);
		params.put("KEY", "DOWNLOADDATA");
		params.put("PARAM", subparams);
		String jsonStr = new Gson().toJson(params);

		// The reply buffer is 1024 bytes, with that size passed as a WrapLong; only the return
		// code and interHandle are used afterwards, not the reply content.
		byte[] outBuff = new byte[1024];
		WrapLong interHandle = new WrapLong(0);
		WrapLong realLen = new WrapLong(0);
		long ulRet = RMNetSDK.NAPIJsonCommand(jsonStr, interHandle, outBuff,
				new WrapLong(1024), realLen);
		// Only code 0 records the handle; on failure any previous handle stays in place.
		if (0 == ulRet) {
			mDownloadHandle = interHandle.value;
		}
		
		Log.d(TAG,"startDownloadBlackBoxFileStart return = " + ulRet + "ulRet = "
				+ interHandle);
		
		// The long SDK code is narrowed to int for the caller.
		return (int) ulRet;
	}

	/**
	 * 碰撞帧资料下发
	 * 
	 * @param start
	 * @param stop
	 * @param filename
	 * 
	 * @return
	 */
	public int startDownloadFrameInfoBlackBoxFileStart(String start,
			String stop, String[] filename) {
		// Needs at least four names; only filename[0] to filename[3] go into slots 0 to 3, extra
		// entries are ignored, and a shorter or null array returns 2.
		if (start == null || stop == null || filename == null
				|| filename.length < 4) {
			return 2;
		}

		Map<String, Object> params = new HashMap<String, Object>();
		Map<String, Object> subparams = new HashMap<String, Object>();
		subparams.put("HDEV", mSTNetDevice.getmDeviceHandle());
		subparams.put("TYPE", 15);
		subparams.put("FILENAME", new String[] { filename[0], filename[1],
				filename[2], filename[3], "", "", "", "" });
		subparams.put("STARTTIME", start);
		subparams.put("ENDTIME", stop);
		subparams.put("APPEND", 0);// 1说明下次传时间线程序还是会传camera1~4的时间线信息过来
		params.put("KEY", "DOWNLOADDATA");
		params.put("PARAM", subparams);
		String jsonStr = new Gson().toJson(params);

		byte[] outBuff = new byte[1024];
		WrapLong interHandle = new WrapLong(0);
		WrapLong realLen = new WrapLong(0);
		long ulRet = RMNetSDK.NAPIJsonCommand(jsonStr, interHandle, outBuff,
				new WrapLong(1024), realLen);
		if (0 == ulRet) {
			mDownloadHandle = interHandle.value;
		}
		
		Log.d(TAG,"startDownloadFrameInfoBlackBoxFileStart return = " + ulRet
				+ "ulRet = " + interHandle);
		
		return (int) ulRet;
	}

	/**
	 * 报警日志下发
	 * 
	 * @param start
	 * @param stop
	 * @param filename
	 * 
	 * @return
	 */
	public int startDownloadAlarmLogStart(String start, String stop,
			String filename) {
		if (start == null || stop == null || filename == null) {
			return 2;
		}

		Map<String, Object> params = new HashMap<String, Object>();
		Map<String, Object> subparams = new HashMap<String, Object>();

		subparams.put("HDEV", mSTNetDevice.getmDeviceHandle());
		// Fixed TYPE 2 places the name in slot 1, the same layout as the type 2 branch of
		// startDownloadOperationLogStart.
		subparams.put("TYPE", 2);
		subparams.put("FILENAME", new String[] { "", filename, "", "", "", "",
				"", "" });
		subparams.put("STARTTIME", start);
		subparams.put("ENDTIME", stop);
		subparams.put("APPEND", 0);
		params.put("KEY", "DOWNLOADDATA");
		params.put("PARAM", subparams);
		String jsonStr = new Gson().toJson(params);

		byte[] outBuff = new byte[1024];
		WrapLong interHandle = new WrapLong(0);
		WrapLong realLen = new WrapLong(0);
		long ulRet = RMNetSDK.NAPIJsonCommand(jsonStr, interHandle, outBuff,
				new WrapLong(1024), realLen);
		if (0 == ulRet) {
			mDownloadHandle = interHandle.value;
		}
		
		Log.d(TAG,"startDownloadAlarmLogStart return = " + ulRet + "ulRet = " + interHandle);
		
		return (int) ulRet;
	}

	/**
	 * 操作日志下发
	 * 
	 * @param type
	 * @param start
	 * @param stop
	 * @param filename
	 * 
	 * @return
	 */
	public int startDownloadOperationLogStart(int type, String start, String stop,
			String filename) {
		if (start == null || stop == null || filename == null) {
			return 2;
		}

		Map<String, Object> params = new HashMap<String, Object>();
		Map<String, Object> subparams = new HashMap<String, Object>();
		String[] sFileName = new String[]{"","","","","","","",""};
		subparams.put("HDEV", mSTNetDevice.getmDeviceHandle());
		subparams.put("TYPE", type);
		// Type 16 puts the name in slot 4 and type 2 puts it in slot 1; any other type sends only
		// empty names, so type 5, for example, sends eight empty strings.
		if(type == 16){
			sFileName[4] = filename;
		}else if(type == 2){
	        sFileName[1] = filename;
		}
		
		subparams.put("FILENAME",sFileName );
		subparams.put("STARTTIME", start);
		subparams.put("ENDTIME", stop);
		subparams.put("APPEND", 0);
		params.put("KEY", "DOWNLOADDATA");
		params.put("PARAM", subparams);
		String jsonStr = new Gson().toJson(params);

		byte[] outBuff = new byte[1024];
		WrapLong interHandle = new WrapLong(0);
		WrapLong realLen = new WrapLong(0);
		long ulRet = RMNetSDK.NAPIJsonCommand(jsonStr, interHandle, outBuff,
				new WrapLong(1024), realLen);
		if (0 == ulRet) {
			mDownloadHandle = interHandle.value;
		}
		
		Log.d(TAG,"startDownloadOperationLogStart return = " + ulRet + "ulRet = "
				+ interHandle);
		
		return (int) ulRet;
	}

	/**
	 * 停止下发
	 * 
	 * @return
	 */
	public int stopDownload() {
		// With no active handle this returns 1 without calling the SDK.
		if (0 == mDownloadHandle) {
			return 1;
		}

		Map<String, Object> params = new HashMap<String, Object>();
		Map<String, Object> subparams = new HashMap<String, Object>();

		// STOPCOMMAND targets the stored command handle under the key HCOM.
		subparams.put("HCOM", mDownloadHandle);

		params.put("KEY", "STOPCOMMAND");
		params.put("PARAM", subparams);
		String jsonStr = new Gson().toJson(params);

		byte[] outBuff = new byte[1024];
		WrapLong interHandle = new WrapLong(0);
		WrapLong realLen = new WrapLong(0);
		long ulRet = RMNetSDK.NAPIJsonCommand(jsonStr, interHandle, outBuff,
				new WrapLong(1024), realLen);
		// The handle is cleared only on success, so after a failed stop the same handle can be
		// stopped again or polled for progress.
		if (0 == ulRet) {
			mDownloadHandle = 0;
		}
		
		Log.d(TAG,"stopDownloadAlarmLog return = " + ulRet + "ulRet = " + interHandle);
		
		return (int) ulRet;
	}

	/**
	 * 获取下载进度
	 * 
	 * @return
	 */
	public STResponseData getDownloadProcess() {
		// With no handle this returns code 1 wrapped with an empty body and a length of 0.
		if (0 == mDownloadHandle) {
			return STResponseData.composeResStr(1, "".getBytes(),
					new WrapLong(0));
		}

		Map<String, Object> params = new HashMap<String, Object>();
		Map<String, Object> subparams = new HashMap<String, Object>();

		subparams.put("HCOM", mDownloadHandle);

		params.put("KEY", "GETPROGRESS2");
		params.put("PARAM", subparams);
		String jsonStr = new Gson().toJson(params);

		WrapLong interHandle = new WrapLong(0);
		WrapLong realLen = new WrapLong(0);
		byte[] outBuff = new byte[1024];
		// Held in a variable rather than created inline because it is handed to composeResStr
		// together with outBuff after the call.
		WrapLong inBuffLen = new WrapLong(1024);
		long ulRet = RMNetSDK.NAPIJsonCommand(jsonStr, interHandle, outBuff,
				inBuffLen, realLen);
		
		Log.d(TAG,"getDownloadProcess return = " + ulRet + "ulRet = " + interHandle);
		
		// The handle is not changed here, so progress can be polled repeatedly until stopDownload.
		return STResponseData.composeResStr(ulRet, outBuff, inBuffLen);
	}
}
