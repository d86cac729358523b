/*
 * Drives a remote recording download through the native JSON command call. A start sends
 * DOWNLOADVIDEO with the device handle and file paths and keeps the handle the SDK returns;
 * progress polls GETPROGRESS2 with that handle; stop sends STOPCOMMAND and clears it on success.
 * The stored handle is the only shared state: zero means no download is active, so progress and
 * stop report code 1 until a start succeeds.
 */
package com.symetia.netdownloadrecordfile;

import com.google.gson.Gson;
import com.symetia.common.STLogUtils;
import com.symetia.common.STResponseData;
import com.symetia.netdevice.STNetDevice;
import com.symetia.netdevice.WrapLong;
import com.symetia.rmmiddleware.RMNetSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:录像下载相关
 */

public class STNetDownloadRecord {
	private static String TAG = "SDK-STNetDownloadRecord";
	private STNetDevice mDevice;
	/**
	 * Download handle from the last successful start; it stays zero until then and is reset to
	 * zero only when a stop returns 0.
	 */
	private long mDownloadHandle;

	public STNetDownloadRecord(STNetDevice device) {
		this.mDevice = device;
	}

	/**
	 * 下载远程录像文件
	 * @param remotePath    [in] 远程文件名
	 * @param savePath      [in] 保存文件的路径
	 * @param starttime     [in] 要下载的录像片段的起始时间，可为null
	 * @param endtime       [in] 要下载的录像片段的结束时间，可为null
	 * @return 设备为空返回1，文件名为空返回2，否则返回SDK结果
	 */
	public int startDownloadRecordData(String remotePath,
									   String savePath, String starttime, String endtime) {

		// Both argument checks return their codes before any SDK call, so a rejected call leaves
		// the current handle untouched.
		if (mDevice == null) {
			return 1;
		}
		if ((remotePath == null) || (savePath == null)) {
			return 2;
		}

		Map map = new HashMap<>();
		Map param = new HashMap();
		param.put("HDEV", mDevice.getmDeviceHandle());
		param.put("DEVFILENAME", remotePath);
		param.put("SAVEFILENAME", savePath);
		if (starttime != null) {
			param.put("STARTTIME", starttime);
		}
		if (endtime !=null) {
			param.put("ENDTIME", endtime);
		}
		param.put("APPEND", 0);

		map.put("KEY", "DOWNLOADVIDEO");
		map.put("PARAM", param);
		Gson gson = new Gson();
		String stJSON = gson.toJson(map);
		WrapLong plLong = new WrapLong(0L);
		WrapLong pulSize = new WrapLong(0L);
		// plLong receives the new download handle; the 1024-byte response buffer is not read
		// afterwards.
		long res = RMNetSDK.NAPIJsonCommand(stJSON, plLong, new byte[1024], new WrapLong(1024L), pulSize);
		if (0L == res) {
			mDownloadHandle = plLong.value;
		}
		STLogUtils.d(TAG, "startDownloadRecordData return = " + res + "ulRet = " + plLong);
		return (int) res;
	}

	/**
	 * 获取录像文件下载进度
	 * @return 未开始下载时返回错误码1，否则返回SDK结果及响应数据
	 */
	public STResponseData getDownloadRecordDataProcess() {
		if (0L == mDownloadHandle) {
			return STResponseData.composeResStr(1L, "".getBytes(),new WrapLong(0L));
		}

		Map map = new HashMap<>();
		Map param = new HashMap<>();
		param.put("HCOM", mDownloadHandle);

		map.put("KEY", "GETPROGRESS2");
		map.put("PARAM", param);
		Gson gson = new Gson();
		String stJSON = gson.toJson(map);
		WrapLong plLong = new WrapLong(0L);
		WrapLong pulSize = new WrapLong(0L);
		byte[] rsp = new byte[1024];
		WrapLong rspSize = new WrapLong(1024L);
		// rsp and rspSize are passed to composeResStr after the call, so whatever the SDK writes
		// into them becomes the returned response data.
		long res = RMNetSDK.NAPIJsonCommand(stJSON, plLong, rsp, rspSize, pulSize);
		STLogUtils.d(TAG, "getDownloadRecordDataProcess return = " + res + "ulRet = " + plLong);
		return STResponseData.composeResStr(res, rsp,rspSize);
	}


	/**
	 * 停止录像文件的下载
	 * @return 未开始下载时返回1，否则返回SDK结果
	 */
	public int stopDownloadRecordData() {
		if (0L == mDownloadHandle) {
			return 1;
		}

		Map map = new HashMap<>();
		Map param = new HashMap();
		param.put("HCOM", mDownloadHandle);

		map.put("KEY", "STOPCOMMAND");
		map.put("PARAM", param);
		Gson gson = new Gson();
		String stJSON = gson.toJson(map);
		WrapLong plLong = new WrapLong(0L);
		WrapLong pulSize = new WrapLong(0L);
		long res = RMNetSDK.NAPIJsonCommand(stJSON, plLong, new byte[1024], new WrapLong(1024L), pulSize);
		// On a failed stop the handle is kept, so a later stop or progress call can still use it.
		if (0L == res) {
			mDownloadHandle = 0;
		}
		STLogUtils.d(TAG, "stopDownloadRecordData return = " + res + "ulRet = " + plLong);
		return (int) res;
	}
}
