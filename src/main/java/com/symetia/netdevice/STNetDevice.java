/*
 * Wraps one device session in request methods. Each builds nested maps, serializes them with Gson
 * and passes the JSON to RMNetSDK.NAPIJsonCommand, together with WrapLong out-slots and a reply
 * buffer; it then returns the result code or an STResponseData built by composeResStr. A login
 * method stores the device handle in mDeviceHandle, most other methods return early while it is 0,
 * and logoutDevice clears it. Many commands use a SENDTODEVICE envelope whose inner
 * MODULE/OPERATION/PARAMETER JSON is copied into the same byte buffer that later holds the reply.
 * Export, import, backup and upgrade start calls stamp an SSRC from per-kind counters, and the
 * progress and stop calls resend the counter's current value, so they refer to the latest start of
 * that kind. File-transfer calls keep a second handle, mSendFileToDevHandle, for their progress
 * and stop requests.
 */
package com.symetia.netdevice;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.symetia.common.STEnumType;
import com.symetia.common.STEnumType.STStreamType;
import com.symetia.common.STLogUtils;
import com.symetia.common.STQueryStatusType;
import com.symetia.common.STResponseData;
import com.symetia.common.STRestoreType;
import com.symetia.netdevice.devtype.STAHDOprType;
import com.symetia.netdevice.devtype.STExternDevType;
import com.symetia.netdevice.devtype.STLinkType;
import com.symetia.netdevice.devtype.STNetCtrlCmdType;
import com.symetia.netdevice.devtype.STNetDevBackupType;
import com.symetia.netdevice.devtype.STNetDevDiskType;
import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.symetia.netdevice.devtype.STNetDevExportFileType.STNetDevExportAlarmType;
import com.symetia.netdevice.devtype.STNetDevFormatType;
import com.symetia.netdevice.devtype.STNetDevHWCtrlType;
import com.symetia.netdevice.devtype.STNetDevImportFileType;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.netdevice.devtype.STNetDevSMSType;
import com.symetia.netdevice.devtype.STNetDevSendFileType;
import com.symetia.netdevice.devtype.STNetDevUpgradeFileType;
import com.symetia.netdevice.devtype.STNetRecordVideoType;
import com.symetia.netdevice.devtype.STOpenCloseType;
import com.symetia.netdevice.devtype.STRemoteParamFileType;
import com.symetia.netdevice.devtype.STRmoteUpgradeType;
import com.symetia.netdevice.devtype.STStorageType;
import com.symetia.netdevice.devtype.STTalkVoiceSource;
import com.symetia.netdevice.devtype.YuntaiCommand;
import com.symetia.netdevice.utils.HttpUtils;
import com.symetia.rmmiddleware.RMNetSDK;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络设备对象类，每个和SDK建立联系的设备都是一个DeviceObject.
 */
public class STNetDevice implements STNetDeviceCallback{

	/**
	 * Log tag shared by the STLogUtils and android.util.Log calls in this class.
	 */
	private static final String TAG = "SDK-STNetDevice";

	/**
	 * URL scheme prefixes that loadBalance picks between with STNetDeviceInfo.isUseHttp when it
	 * builds the balance query address.
	 */
	private static final String HTTPS_HEADER = "https://";

	private static final String HTTP_HEADER = "http://";

	/**
	 * Handle of the logged-in device; 0 means no session. loginDevice and login set it only on a
	 * zero result, realLoginServer copies whatever the out slot holds, and logoutDevice resets it
	 * to 0. Nearly every request sends it under HDEV.
	 */
	private long mDeviceHandle;

	/**
	 * Connection description from the last loginDevice, realLoginServer or setmDeviceInfo call.
	 * realLoginServer may rewrite its simCardNum and deviceIP, getDevInfoEX copies the device
	 * name, channel count and subtype into it, and netSnapShot and sendSMSToDevice read it before
	 * falling back to rmBaseDeviceInfo.
	 */
	private STNetDeviceInfo mDeviceInfo;
	
	/**
	 * Description stored by login. netSnapShot and sendSMSToDevice use it only when mDeviceInfo is
	 * null. They cast it to PlatformBaseDeviceInfo, so any other subtype stored here makes them
	 * throw ClassCastException.
	 */
	private RmBaseDeviceInfo rmBaseDeviceInfo;

	/**
	 * Written on a zero result by sendFileToDevice, remoteUpgradeDevice, remoteExportParamFile,
	 * remoteImportParamFile, adjustSixAxis and adjustSixAxisWithExtern.
	 * getCHNEnableAndLiveStatusInfo writes it only while it is still 0. The progress and stop
	 * calls send it as HCOM, so the last of these calls to succeed owns the slot.
	 */
	private long mSendFileToDevHandle;// 传送文件，传送发送句柄
	
	
	/**
	 * Flag read and written only through isOpenPlayBack and setOpenPlayBack; no request in this
	 * class sends it.
	 */
	private boolean isOpenPlayBack;
	
	/**
	 * Default reply buffer size in bytes, 8192, also used as the starting value of the length
	 * slot. In the SENDTODEVICE methods, inner request JSON longer than this is not copied into
	 * the buffer, so an all-zero buffer is sent instead.
	 */
	private static final  int RESPONSE_LENGTH = 8192;
	
	/**
	 * Larger buffer of 200 * 1024 = 204800 bytes, used by getMDVRParam, fault reports, general
	 * status, getDevParamInfo, default config, sendCustomN9M and proxyMsg. The task-ID counters
	 * that follow start 1000 apart; most start calls pre-increment theirs, so the first alarm-log
	 * export sends SSRC 1001.
	 */
	private static final  int RESPONSE_LENGTH_LARGE = 200 * 1024;
	
	/** 获取报警日志类型任务ID */
	private int alarmLogTaskID = 1000;

	/** 获取操作日志类型任务ID */
	private int userLogTaskID = 2000;

	/** 导出配置任务ID */
	private int exportConfigTaskID = 3000;

	/** 导入配置任务ID */
	private int importConfigTaskID = 4000;

	/** 导出黑匣文件ID */
	private int blackBoxTaskID = 5000;

	/** 获取拨号日志任务ID */
	private int dialLogTaskID = 6000;

	/** 导出图片文件ID */
	private int exportImageTaskID = 7000;

	/** 导出录像文件ID */
	private int exportRecordTaskID = 8000;

	/**
	 * 导出元数据文件ID(日志和视频元数据的导出都使用这个ID) 注意：只能同时存在一种类型的元数据导出任务
	 */
	private int exportMetalDataTaskID = 9000;

	/** 升级服务器程序（增加任务管理） */
	private int upgradeTaskID = 10000;

	/** IPC升级 */
	private int upgradeIPCTaskID = 11000;

	/** GDS打印功能备份文件 */
	private int exportPrintBackupFileTaskID = 12000;

	/** GDS所有配置参数备份 */
	private int exportGDSConfigFileTaskID = 13000;

	/** 导出电子围栏 */
	private int exportEFenceFileTaskID = 14000;

	/** 获取证据日志任务ID */
	private int exportEvidenceTaskID = 15000;

	/** 获取乘客流量任务ID */
	private int exportPassengerFlowTaskID = 16000;

	/** 获取MDVR内部乘客流量任务ID */
	private int exportPassengerFlowMDVRTaskID = 17000;

	/** 获取P2参数任务ID */
	private int exportP2ParamTaskID = 18000;

	/** 获取GPS来源任务ID */
	private int exportGPSSourceTaskID = 19000;

	/** 获取FTP上报任务ID */
	private int exportFTPTaskID = 20000;

	/** 获取摄像机配置任务ID */
	private int exportCameraConfigTaskID = 21000;

	/** 获取Evidence数据任务ID */
	private int exportEvidenceDataTaskID = 22000;

	/** 获取(导出)人脸数据库任务ID */
	private int exportFaceDatabaseTaskID = 23000;

	/** 获取C34数据任务ID */
	private int exportC34TaskID = 24000;

	/** 获取体感配置任务ID */
	private int exportMotionSensorTaskID = 25000;

	/** 获取(导出)迪拜车载机车牌图片任务ID */
	private int exportDubaiCardPlatePictureID = 26000;
	
	/** 获取(导出)温度面板配置任务ID */
	private int exportTemperaturePanelConfig = 27000;
	
	/** 获取(导出)DSM配置任务ID */
	private int exportDSMConfig = 28000;
	
	/** 获取用户日志(1062)任务ID */
	private int userLog1062TaskID = 29000;


	/**
	 * 向设备对象对应的服务器发送登录请求。SDK根据STNetDeviceInfo提供的信息选择不同的登录方式。
	 * @param in 指向设备对象对应的服务器信息结构
	 * @param callback 异步消息回调接口，SDK将在此登录方法结束后所有该服务器已经登录成功上线的设备信息，
	 *            每次回调提供一个设备的登录成功后的信息。为null表示不需要回调，为了获取设备的相关信息，一般
	 *            需要有个回调来接收相关信息。
	 * @return 登录成功,返回STOK,成功时，还要返回一个设备句柄。
	 */

	@Deprecated
	public STResponseData loginDevice(final STNetDeviceInfo in,
			final STNetDeviceCallback callback) {
        // Older login path. It records `in`, picks DEVTYPE from linkType and adds forwarding
        // fields only when proxyServerIP is longer than one character. The callback is registered
        // before the LOGIN command is sent. Example: LINK_N9M with a proxy sends DEVTYPE 3 plus
        // TRANSIP, TRANSPORT and LOGINOBJECT; without one it sends DEVTYPE 0 and only the direct
        // fields.
        this.mDeviceInfo = in;
		HashMap map = new HashMap();
		HashMap param = new HashMap();
		int devType = 0;
		if(in.linkType == STLinkType.LINK_N9M) {
			if ((in.proxyServerIP != null) && (in.proxyServerIP.length() > 1)) {
				devType = 3;//STDEVICE_N9M_FORWARD
				param.put("TRANSIP", in.proxyServerIP);
	            param.put("TRANSPORT", in.proxyServerPort);
	            param.put("LOGINOBJECT", in.loginObject);
			} else {
				devType = 0;//STDEVICE_N9M
			}
		} else if (in.linkType == STLinkType.LINK_MVSP){// MVSP可恢复模式
			// MVSP with a proxy sends deviceName as a plain string under CARNAME, plus DEVICETYPE
			// 0. realLoginServer sends the same field as a zero-terminated GBK byte array instead.
			if ((in.proxyServerIP != null) && (in.proxyServerIP.length() > 1)) {
				devType = 18;//MVSP先注册，再传车牌信息，devType为18
				param.put("TRANSIP", in.proxyServerIP);
				param.put("TRANSPORT", in.proxyServerPort);
				param.put("CARNAME", in.deviceName);
				param.put("PLATECOLORID", in.plateColorID);
				param.put("DEVICETYPE", 0);
			} else {
				devType = 0;
			}
		} else {
			// Any link type other than N9M and MVSP lands here. MDVR always gets TRANSIP and
			// TRANSPORT plus DEVTYPE 1, with no check that proxyServerIP is set; every other type
			// gets DEVTYPE 0 and no forwarding fields.
			if (in.linkType == STLinkType.LINK_MDVR) {
				param.put("TRANSIP", in.proxyServerIP);
				param.put("TRANSPORT", in.proxyServerPort);
				devType = 1;//STDEVICE_MDVR
			} else {
				devType = 0;//STDEVICE_ER
			}
		}
		param.put("DEVTYPE", devType);
		param.put("DEVIP", in.deviceIP);
		param.put("DEVPORT", in.deviceMediaPort);
		param.put("USERNAME", in.username);
		param.put("PASSWORD", in.password);
		param.put("LOGINTYPE", in.loginType);
		param.put("MD5NORMAL", in.useMd5Normal ? 1 : 0);
		// PROTOCOL is sent only when serverProtocol was set; -1 leaves the key out.
		// realLoginServer instead derives it from bProxy in that case.
		if (in.serverProtocol != -1) {
			param.put("PROTOCOL", in.serverProtocol);
		}
		map.put("KEY", "LOGIN");
		map.put("PARAM", param);

		Gson gson = new Gson();
		String content = gson.toJson(map);
		// The SDK writes the new device handle into pulRet. It is copied to mDeviceHandle only
		// when ret is 0, so a failed login leaves any earlier handle in place.
		WrapLong pulRet = new WrapLong(0); // [out]:返回的设备句柄
		WrapLong puiErr = new WrapLong(0);
		byte[] returnbyte = new byte[RESPONSE_LENGTH];
		WrapLong returnLen = new WrapLong(RESPONSE_LENGTH);
		// Registering before the command means the callback is already in place when the SDK
		// processes the login.
		RMNetSDK.registerDevMsgCallback(callback);
		long ret = RMNetSDK.NAPIJsonCommand(content, pulRet, returnbyte,
				returnLen, puiErr);
		if (0 == ret) {
			mDeviceHandle = pulRet.longValue();
		}
		STLogUtils.d(TAG, "loginDevice return = " + ret + " DevHandle = "
				+ pulRet);
		return STResponseData.composeResStr(ret, returnbyte, returnLen);
	}

	/**
	 * Builds and sends the LOGIN command for loginServer and loadBalance. For 808 and 1078 links
	 * it first rewrites in.simCardNum and in.deviceIP into a device identity. It then chooses
	 * DEVTYPE and forwarding fields per linkType, encodes names as fixed-size zero-terminated GBK
	 * byte arrays, registers the callback and stores the handle from the out slot. The caller's
	 * STNetDeviceInfo is both recorded and modified.
	 */
	private STResponseData realLoginServer(STNetDeviceInfo in,
			STNetDeviceCallback callback) {
		/* 在netdevice中保存上deviceinfo, 这个netdevice对象只服务与一个devInfo的一对一关系，新增实际逻辑，便于使用普通回调方式 */
		this.mDeviceInfo = in;

		HashMap map = new HashMap();
		HashMap param = new HashMap();
		int devType = 0;
		if(in.linkType == STLinkType.LINK_808 || in.linkType == STLinkType.LINK_1078){
			// 处理车牌颜色
			DecimalFormat df = new DecimalFormat("00");
			String strPlateColor = df.format(in.plateColorID);

			// SIM卡号不足12位时前面补0
			if (in.simCardNum.length() < 12) {
				// For a SIM number shorter than 12 characters, the builder is filled with zeros up
				// to 12 minus the SIM length. The inner while reaches that count on the first pass
				// of the for loop, so later passes add nothing. Example: "13800" (5 digits) gets 7
				// zeros and becomes "000000013800". A null simCardNum throws NullPointerException,
				// and a SIM of 12 or more characters is left unchanged.
				StringBuilder simCardNumBuilder = new StringBuilder();

				for (int i = 0; i < 12 - in.simCardNum.length(); i++) {
					while (simCardNumBuilder.length() < 12 - in.simCardNum
							.length()) {
						simCardNumBuilder.append("0");// 补成12位
					}
				}

				simCardNumBuilder.append(in.simCardNum);
				in.simCardNum = simCardNumBuilder.toString();
			}

			// The identity sent as DEVIP is name + two-digit colour + "+" + 12-character SIM, and
			// it is written back into the caller's object. A repeated login with the same object
			// gives the same value, because it is rebuilt from the unchanged deviceName and an
			// already padded SIM.
			in.deviceIP = in.deviceName + strPlateColor + "+" + in.simCardNum;
			STLogUtils.d(TAG, "deviceIP = " + in.deviceIP);
		}
		
		// N9M and 808 share the proxy test. Without a proxy both fall to DEVTYPE 0 and send no
		// TRANSIP or TRANSPORT; with one, N9M gets DEVTYPE 3 and 808 gets DEVTYPE 2.
		if(in.linkType == STLinkType.LINK_N9M ||
				in.linkType == STLinkType.LINK_808){
			if ((in.proxyServerIP != null) && (in.proxyServerIP.length() > 1)) {
				param.put("TRANSIP", in.proxyServerIP);
				param.put("TRANSPORT", in.proxyServerPort);
				if(in.linkType == STLinkType.LINK_N9M){
					devType = 3;//STDEVICE_N9M_FORWARD
				} else if(in.linkType == STLinkType.LINK_808){
					devType = 2;//STDEVICE_808
				}
			} else{
				devType = 0;//STDEVICE_N9M
			}
		} else {
			if(in.linkType == STLinkType.LINK_MVSP){// MVSP可恢复模式&自动感知
				devType = 18;//MVSP先注册，再传车牌信息，devType为18
				// In this path MVSP always gets the forwarding fields, with no check that a proxy
				// is set, and DEVICETYPE 0.
				param.put("TRANSIP", in.proxyServerIP);
				param.put("TRANSPORT", in.proxyServerPort);

				//处理车牌GBK转码
				ByteBuffer carNameByte = ByteBuffer.allocate(64);
				// The plate name goes into a fixed 64-byte buffer as GBK bytes plus a zero
				// terminator, with the rest left zero; Gson writes the whole array as 64 numbers.
				// A name longer than 63 GBK bytes makes put throw BufferOverflowException before
				// anything is sent.
				putGbkString(carNameByte, in.deviceName);
				param.put("CARNAME", carNameByte.array());
	
				param.put("PLATECOLORID", in.plateColorID);
				param.put("DEVICETYPE", 0);
			} else if(in.linkType == STLinkType.LINK_1078) {
				// The 1078 link follows the MVSP shape, always sending forwarding fields and a GBK
				// CARNAME, but with DEVTYPE 11 and no DEVICETYPE field.
				devType = 11;//STDEVICE_1078
				param.put("TRANSIP", in.proxyServerIP);
				param.put("TRANSPORT", in.proxyServerPort);
				//处理车牌GBK转码
				ByteBuffer carNameByte = ByteBuffer.allocate(64);
				putGbkString(carNameByte, in.deviceName);
				param.put("CARNAME", carNameByte.array());
				param.put("PLATECOLORID", in.plateColorID);
			}  else {
				// Any remaining link type other than MDVR keeps DEVTYPE 0 and sends no forwarding
				// fields.
				if (in.linkType == STLinkType.LINK_MDVR) {
					param.put("TRANSIP", in.proxyServerIP);
					param.put("TRANSPORT", in.proxyServerPort);
					devType = 1;//STDEVICE_MDVR
				}
			}
		}
		
		param.put("DEVTYPE", devType);
		
		if(in.linkType == STLinkType.LINK_808 || in.linkType == STLinkType.LINK_1078){
			// 设备标识(车牌+颜色+SIM卡号)转GBK编码
			ByteBuffer deviceIPByte = ByteBuffer.allocate(126);
			// The 808/1078 identity built above is sent as a 126-byte zero-padded GBK array; an
			// identity over 125 GBK bytes throws BufferOverflowException. Other links send
			// deviceIP as a plain string.
			putGbkString(deviceIPByte, in.deviceIP);
			param.put("DEVIP", deviceIPByte.array());
		} else {
			param.put("DEVIP", in.deviceIP);
		}
		if (in.serverProtocol == -1) { //-1 means  not  set server protocol
			// With no explicit protocol, PROTOCOL follows bProxy: true sends 1 and false sends 0.
			param.put("PROTOCOL", in.bProxy ? 1 : 0);
		} else {
			param.put("PROTOCOL", in.serverProtocol);
		}
		
		param.put("DEVPORT", in.deviceMediaPort);
		param.put("USERNAME", in.username);
		param.put("PASSWORD", in.password);

		param.put("PLAYDEVID", in.playDevID);

		param.put("MD5NORMAL", in.useMd5Normal ? 1 : 0);

		// The access session is added only when the protocol is 1 or bProxy is set, and the
		// session string is non-empty. TextUtils.isEmpty also treats null as empty, so a null
		// session is simply left out.
		if ((in.serverProtocol == 1 || in.bProxy)
				&& !TextUtils.isEmpty(in.s17AccessSession)) {
			param.put("S17ACCESSSESSION", in.s17AccessSession);
		}

		map.put("KEY", "LOGIN");
		map.put("PARAM", param);

		Gson gson = new Gson();
		String content = gson.toJson(map);

		WrapLong pulDevHandle = new WrapLong(0); // [out]:返回的设备句柄
		WrapLong puiErr = new WrapLong(0);
		byte[] returnbyte = new byte[RESPONSE_LENGTH];
		WrapLong returnLen = new WrapLong(RESPONSE_LENGTH);

		// 注册设备消息回调
		RMNetSDK.registerDevMsgCallback(callback);
		long ret = RMNetSDK.NAPIJsonCommand(content, pulDevHandle,
				returnbyte, returnLen, puiErr);
		// Unlike loginDevice and login, the handle is copied from the out slot whatever ret is, so
		// a failed login overwrites any earlier handle with what the SDK left there.
		mDeviceHandle = pulDevHandle.value;
		return STResponseData.composeResStr(ret, returnbyte, returnLen);
	}

	/**
	 * 登录服务器，开启负载均衡时先获取负载均衡服务器地址
	 * @param in 设备对应的服务器信息
	 * @param callback 异步消息回调接口
	 * @return 登录结果
	 */
	@Deprecated
	public STResponseData loginServer(final STNetDeviceInfo in,
			final STNetDeviceCallback callback) {
		// With load balancing on, loadBalance first replaces in.proxyServerIP and
		// in.proxyServerPort with the balancer's answer and then calls realLoginServer; otherwise
		// the login goes straight to realLoginServer.
		if (in.isLoadBalance) {
			return loadBalance(in, callback);
		} else {
			return realLoginServer(in, callback);
		}
	}

	/**
	 * Asks the balance service for a proxy, then logs in. The query address is scheme +
	 * proxyServerIP + ":" + proxyServerPort + "/api/v1/loadBalance?" followed by devId (from
	 * deviceIP), protocolType, mediaType, service=media and an empty location. A reply with code
	 * 200 and a data object holding both ip and gtPort overwrites the caller's proxy fields. Any
	 * other well-formed reply keeps them, and login proceeds with the original proxy.
	 */
	private STResponseData loadBalance(final STNetDeviceInfo in,
			final STNetDeviceCallback callback) {
		// get load balance server ip
		StringBuilder url = new StringBuilder();
		url.append(in.isUseHttp ? HTTP_HEADER : HTTPS_HEADER);
		url.append(in.proxyServerIP);
		url.append(":");
		url.append(in.proxyServerPort);
		url.append("/api/v1/loadBalance?");
		url.append("devId=" + in.deviceIP);
		url.append("&protocolType=" + in.protocolType);
		url.append("&mediaType=" + in.mediaType);
		url.append("&service=media&location=");

		// send http get Method
		HttpUtils hu = new HttpUtils(url.toString());
		String result = hu.send();
		// parser json response data
		try {
			JSONObject jobj = new JSONObject(result);

			// All three conditions must hold before data is read: the code key exists, its value
			// is 200, and data exists.
			if (jobj.has("code") && (jobj.getInt("code") == 200)
					&& jobj.has("data")) {
				JSONObject jobjData = jobj.getJSONObject("data");

				if (jobjData.has("ip") && jobjData.has("gtPort")) {
					// get balance server ip
					in.proxyServerIP = jobjData.getString("ip");
					// get balance server port
					in.proxyServerPort = jobjData.getInt("gtPort");
				}
			}
		} catch (JSONException e) {
			// A reply that is not valid JSON, or a non-numeric code or gtPort, ends here. The
			// connection is closed and -1 is returned with a message, and no login is attempted.
			Log.d("loadBalance", e.getLocalizedMessage());
			// disconnect http server
			hu.disconnect();
			return new STResponseData(-1, "get balance server info failed!");
		}
		// disconnect http server
		hu.disconnect();
		// then right login proxy server
		return realLoginServer(in, callback);
	}

	/**
	 * 注销指定设备
	 * 
	 * @param callback 异步消息回调接口
	 * @return 注销成功,返回STOK
	 */
	public int logoutDevice(final STNetDeviceCallback callback) {
		// Without a handle nothing is sent and 1 is returned.
		if (0 == mDeviceHandle) {
			return 1;
		}
		int ret = 0;
		HashMap map = new HashMap();
		HashMap param = new HashMap();
		param.put("HDEV", mDeviceHandle);
		map.put("KEY", "LOGOUT");
		map.put("PARAM", param);
		Gson gson = new Gson();
		String content = gson.toJson(map);
		WrapLong pulRet = new WrapLong(0); // [out]:返回的设备句柄
		WrapLong puiErr = new WrapLong(0);
		byte[] returnbyte = new byte[RESPONSE_LENGTH];
		WrapLong returnLen = new WrapLong(RESPONSE_LENGTH);

		ret = (int) RMNetSDK.NAPIJsonCommand(content, pulRet, returnbyte,
				returnLen, puiErr);
		STLogUtils.i(TAG,"return = "+ret);
		// The SDK result is returned as is, but the callback is unregistered and mDeviceHandle
		// reset to 0 regardless of it. The object therefore counts as logged out even when LOGOUT
		// returns an error.
		RMNetSDK.unregisterDevMsgCallback(callback);
		mDeviceHandle = 0;
		STLogUtils.d(TAG, "logoutDevice return = 0");
		return ret;
	}

	/**
	 * 登陆成功后，获取设备的详细信息
	 * @return 错误码及设备信息
	 */

	public STResponseData getDevInfoEX() {
		// With no handle, returns code 1 with an empty body; most query methods below use the same
		// convention.
		if (0 == mDeviceHandle) {
			return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
		}
		long ret;
		HashMap map = new HashMap();
		HashMap param = new HashMap();
		param.put("HDEV", mDeviceHandle);
		map.put("KEY", "GETDEVINFOEX");
		map.put("PARAM", param);
		Gson gson = new Gson();

		String content = gson.toJson(map);
		byte[] resp = new byte[RESPONSE_LENGTH];
		WrapLong handle = new WrapLong(0);
		WrapLong respLen = new WrapLong(RESPONSE_LENGTH);
		WrapLong error = new WrapLong(0);
		ret = RMNetSDK.NAPIJsonCommand(content, handle, resp, respLen, error);
		// The whole 8192-byte buffer is decoded with the platform charset, so the text handed to
		// JSONObject also carries any zero bytes after the reply.
		String respStr = new String(resp);
		JSONObject jobj;
		JSONObject resobj;
		try {
			jobj = new JSONObject(respStr);
			resobj = jobj.getJSONObject("RESPONSE");
			STLogUtils.i(TAG,"getDevInfoEX resp = "+resobj);
			// DEVNAME, CHANNEL and STYPE are copied only when mDeviceInfo is set. A missing key
			// throws JSONException after the earlier setters have run, leaving the info partly
			// updated, and the exception is only printed.
			if (this.mDeviceInfo != null ) {
				this.mDeviceInfo.setDeviceName(resobj.getString("DEVNAME"));
				this.mDeviceInfo.setChannelCounts(resobj.getInt("CHANNEL"));
				this.mDeviceInfo.setDeviceSubType(resobj.getInt("STYPE"));
			}


		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// The result is returned whether or not parsing succeeded, and it includes the SDK error
		// slot.
		return STResponseData.composeResStr(ret, resp, respLen, error);

	}

	/**
	 * 设置通道视频参数
	 * 
	 * @param dwChannel ：视频通道号，从0开始
	 * @param dwBrightValue ：亮度，范围(0-255)：0：对比度/亮度/饱和度开关（关）
	 *            1-255：对比度/亮度/饱和度开关（开）
	 * @param dwChromaValue ：色度，范围(0-255)
	 * @param dwContrastValue ：对比度，范围(0-255)
	 * @param dwSaturaValue ：饱和度，范围(0-255)
	 * @return 成功,返回STOK
	 */
	public int setVideoParam(int dwChannel, int[] dwBrightValue,
			int[] dwChromaValue, int[] dwContrastValue, int[] dwSaturaValue) {
		if (0 == mDeviceHandle) {
			return 1;
		}
		HashMap map = new HashMap();
		HashMap param = new HashMap();
		map.put("KEY", "SETVIDEOPARAM");
		param.put("HDEV", mDeviceHandle);
		param.put("CHANNEL", dwChannel);
		param.put("BRIGHT", dwBrightValue);
		// Gson writes each value array as a JSON array under its key; the chroma array goes under
		// the key CHORMA.
		param.put("CHORMA", dwChromaValue);
		param.put("CONTRAST", dwContrastValue);
		param.put("SATURA", dwSaturaValue);
		map.put("PARAM", param);
		Gson gson = new Gson();
		String content = gson.toJson(map);
		WrapLong pulRet = new WrapLong(0); // [out]:返回的设备句柄

		WrapLong puiErr = new WrapLong(0);
		byte[] returnbyte = new byte[RESPONSE_LENGTH];
		WrapLong returnLen = new WrapLong(RESPONSE_LENGTH);
		long ret = RMNetSDK.NAPIJsonCommand(content, pulRet, returnbyte,
				returnLen, puiErr);
		STLogUtils.d(TAG, "setVideoParam return = " + ret + "pulRet = "
				+ pulRet);
		return (int) ret;
	}

	/**
	 * 设置设备参数
	 * 
	 * @param jsonKey：json格式的key
	 * @return 成功,返回STOK
	 */
	public int setDevParam(String jsonKey) {
		if (0 == mDeviceHandle) {
			return 1;
		}

		WrapLong pulRet = new WrapLong(0); // [out]:返回的设备句柄
		WrapLong puiErr = new WrapLong(0);
		byte[] returnbyte = new byte[RESPONSE_LENGTH];
		WrapLong returnLen = new WrapLong(RESPONSE_LENGTH);

		// The caller's string is passed as the whole command unchanged. Nothing is added to it,
		// not even HDEV, so the handle check is this method's only use of the session.
		long ret = RMNetSDK.NAPIJsonCommand(jsonKey, pulRet, returnbyte,
				returnLen, puiErr);
		STLogUtils.d(TAG, "setDevParam return = " + ret + "pulRet = "
				+ pulRet);
		return (int) ret;
	}

	/**
	 * 获得设备参数
	 * 
	 * @param type 参数类型
	 * @return 错误码, 并返回相应的参数
	 */
	public STResponseData getMDVRParam(STEnumType.STNetDevParamType type) {
		if (0 == mDeviceHandle) {
			return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
		}
		long ret;

		HashMap map = new HashMap();
		HashMap param = new HashMap();
		param.put("HDEV", mDeviceHandle);
		param.put("PARAMTYPE", type.getValue());
		map.put("KEY", "GETCONFIG");
		map.put("PARAM", param);

		Gson gson = new Gson();
		String content = gson.toJson(map);
		WrapLong handle = new WrapLong(0);
		WrapLong err = new WrapLong(0);
		// The reply is read into the 204800-byte buffer, and the error slot is also passed to
		// composeResStr.
		byte[] respBuf = new byte[RESPONSE_LENGTH_LARGE];
		WrapLong respLen = new WrapLong(RESPONSE_LENGTH_LARGE);
		ret = RMNetSDK.NAPIJsonCommand(content, handle, respBuf, respLen, err);
		
		return STResponseData.composeResStr(ret,respBuf,respLen,err);
	}


	/**
	 * 拍照请求
	 * 
	 * @param channel 视频通道, 从0开始
	 * @param filename 照片名称
	 * @return STResponseData
	 */
	public STResponseData netSnapShot(int channel, String filename) {
		STLogUtils.d(TAG, "netSnapShot channel = " + channel
				+ "filePath = " + filename);
		if (0 == mDeviceHandle) {
			return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
		}
		long ret;

		HashMap map = new HashMap();
		HashMap param = new HashMap();

		map.put("KEY", "REMOTEPIC");
		param.put("HDEV", mDeviceHandle);
		// DEVIP comes from mDeviceInfo when loginDevice or loginServer set it, otherwise from the
		// description passed to login. With neither set, the key is left out.
		if(this.mDeviceInfo != null) {
			param.put("DEVIP", mDeviceInfo.deviceIP);
		} else if(this.rmBaseDeviceInfo != null) {
			param.put("DEVIP", ((PlatformBaseDeviceInfo)rmBaseDeviceInfo).getDeviceIp());
		}
		param.put("CHANNEL", channel);
		param.put("FILENAME", filename);
		map.put("PARAM", param);

		Gson gson = new Gson();
		String content = gson.toJson(map);
		WrapLong pulRet = new WrapLong(0); // [out]:返回的设备句柄
		WrapLong puiErr = new WrapLong(0);
		byte[] returnbyte = new byte[RESPONSE_LENGTH];
		WrapLong returnLen = new WrapLong(RESPONSE_LENGTH);
		ret = RMNetSDK.NAPIJsonCommand(content, pulRet, returnbyte,
				returnLen, puiErr);
		STLogUtils.d(TAG, "netSnapShot return = " + ret + "pulRet = "
				+ pulRet);
		return STResponseData.composeResStr(ret,returnbyte,returnLen, puiErr);
	}

	/**
	 * 获取远程人脸图片
	 * 
	 * @param channel 视频通道, 从0开始
	 * @param filename 照片名称
	 * @return STResponseData
	 */
	public STResponseData getRemoteFace(int channel, String filename) {
		STLogUtils.d(TAG, "netSnapShot channel = " + channel
				+ "filePath = " + filename);
		if (0 == mDeviceHandle) {
			return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
		}
		long ret;

		HashMap map = new HashMap();
		HashMap param = new HashMap();

		// Face retrieval uses INTELLIGENTCONTROL with fixed CMD 1 and ACT 2, plus channel and file
		// name; unlike netSnapShot, it sends no DEVIP.
		map.put("KEY", "INTELLIGENTCONTROL");
		param.put("HDEV", mDeviceHandle);
		param.put("CHANNEL", channel);
		param.put("FILENAME", filename);
		param.put("CMD", 1);
		param.put("ACT", 2);
		map.put("PARAM", param);

		Gson gson = new Gson();
		String content = gson.toJson(map);
		WrapLong pulRet = new WrapLong(0); // [out]:返回的设备句柄
		WrapLong puiErr = new WrapLong(0);
		byte[] returnbyte = new byte[RESPONSE_LENGTH];
		WrapLong returnLen = new WrapLong(RESPONSE_LENGTH);
		ret = RMNetSDK.NAPIJsonCommand(content, pulRet, returnbyte,
				returnLen, puiErr);
		STLogUtils.d(TAG, "netSnapShot return = " + ret + "errorcode = "
				+ puiErr);

		// The SDK code is negated before wrapping, so a nonzero failure code such as 3 comes back
		// as -3 while success stays 0.
		return STResponseData.composeResStr(ret*-1,returnbyte,returnLen,puiErr);
	}

	
	/**
	 * 司机信息注册
	 * 
	 * @param driverName 司机姓名
	 * @param driverId 司机ID
	 * @param fileList 图片文件列表
	 * @return 成功时返回设备的错误码，失败时返回取反后的调用返回值
	 */
	public int deriverInfoRegist(String driverName, String driverId, SnapFileInfo[] fileList) {
		if (0 == mDeviceHandle) {
			return 1;
		}
		
		HashMap map = new HashMap();
		HashMap param = new HashMap();
		map.put("KEY", "DRIVERINFOREGISTER");
		param.put("HDEV", mDeviceHandle);
		param.put("DNAME", driverName);
		param.put("DID", driverId);
		
		ArrayList list = new ArrayList();
		// Each file contributes a PICTIME/PICUUID map. A null fileList throws NullPointerException
		// at the loop, and an empty array sends an empty list.
		for(SnapFileInfo fileInfo : fileList){
			HashMap snap = new HashMap();
			snap.put("PICTIME", fileInfo.picTime);
			snap.put("PICUUID", fileInfo.picUuid);
			list.add(snap);
		}
		
		Gson gson = new Gson();
		// The list is serialized on its own first. FILELIST therefore carries a JSON string that
		// the outer toJson escapes, not a nested array.
		param.put("FILELIST", gson.toJson(list));
		map.put("PARAM", param);

		String content = gson.toJson(map);
		WrapLong pulRet = new WrapLong(0); // [out]:返回的设备句柄
		WrapLong puiErr = new WrapLong(0);
		byte[] returnbyte = new byte[RESPONSE_LENGTH];
		WrapLong returnLen = new WrapLong(RESPONSE_LENGTH);
		long ret = RMNetSDK.NAPIJsonCommand(content, pulRet, returnbyte,
				returnLen, puiErr);
		STLogUtils.d(TAG, "deriverInfoRegist return = " + ret + "pulRet = "
				+ pulRet);
		// Example: an SDK return of 3 gives -3, and a return of 0 gives whatever the SDK wrote
		// into puiErr.
		if (ret == 0) {
			return puiErr.intValue();
		} else {
			return (int) ret * -1;
		}
	}

	/**
	 * Sends SETUPLOADINFOMASK to the EVEM module with twelve upload flags, all 1 when isUpload is
	 * true and all 0 otherwise. Returns -1 when there is no handle, otherwise the raw SDK code.
	 */
	public int setUploadStateInfo(boolean isUpload)
	{
		STLogUtils.d(TAG, "setUploadGPSInfo isUpload = " + isUpload);
      	if (0 == mDeviceHandle)
       		return -1;
        //---begin 设置上传信息
                HashMap reqParamHashMap = new HashMap();
                HashMap reqParamHashMap2 = new HashMap();
                // The outer command names SENDTODEVICE, the device operation under KEYNAME and a
                // TIMEOUT of 5000. The inner JSON is not part of this string; it travels in the
                // byte buffer. The other SENDTODEVICE methods below follow this two-part layout.
                reqParamHashMap.put("KEY", "SENDTODEVICE");
                reqParamHashMap2.put("HDEV", mDeviceHandle);
                reqParamHashMap2.put("KEYNAME", "SETUPLOADINFOMASK");
                reqParamHashMap2.put("TIMEOUT", 5000);
                reqParamHashMap.put("PARAM", reqParamHashMap2);
                Gson gson = new Gson();
                String strKey = gson.toJson(reqParamHashMap);
        HashMap reqParamHashMap3 = new HashMap();
        HashMap reqParamHashMap4 = new HashMap();
        reqParamHashMap3.put("MODULE", "EVEM");
        reqParamHashMap3.put("OPERATION", "SETUPLOADINFOMASK");
        reqParamHashMap3.put("SESSION", "");
		if (isUpload){
			reqParamHashMap4.put("P", 1);
			reqParamHashMap4.put("ACC", 1);
			reqParamHashMap4.put("SOR", 1);
			reqParamHashMap4.put("S", 1);
			reqParamHashMap4.put("PB", 1);
			reqParamHashMap4.put("OS", 1);
			reqParamHashMap4.put("TH", 1);
			reqParamHashMap4.put("X6", 1);
			reqParamHashMap4.put("OBD", 1);
			reqParamHashMap4.put("WATCH", 1);
			reqParamHashMap4.put("LOCKSTA", 1);
			reqParamHashMap4.put("SLALARM", 1);
		} else {
			reqParamHashMap4.put("P", 0);
			reqParamHashMap4.put("ACC", 0);
			reqParamHashMap4.put("SOR", 0);
			reqParamHashMap4.put("S", 0);
			reqParamHashMap4.put("PB", 0);
			reqParamHashMap4.put("OS", 0);
			reqParamHashMap4.put("TH", 0);
			reqParamHashMap4.put("X6", 0);
			reqParamHashMap4.put("OBD", 0);
			reqParamHashMap4.put("WATCH", 0);
			reqParamHashMap4.put("LOCKSTA", 0);
			reqParamHashMap4.put("SLALARM", 0);
		}
        reqParamHashMap3.put("PARAMETER", reqParamHashMap4);

        String neparam = gson.toJson(reqParamHashMap3);

        // ret receives the handle-slot output and retLen the error slot. The buffer and nsize1
        // carry the inner request in and the reply out.
        WrapLong ret = new WrapLong(0);
		WrapLong retLen = new WrapLong(0);
        byte[] data2 =new byte[RESPONSE_LENGTH];
		WrapLong nsize1= new WrapLong(RESPONSE_LENGTH);
        // 将设备参数JSON写入收发缓冲区
        if(neparam.getBytes().length<=nsize1.value){
        	for (int i = 0; i < neparam.getBytes().length; i++) {
        		data2[i]=neparam.getBytes()[i];
        	}
        }
  
        long result = RMNetSDK.NAPIJsonCommand(strKey, ret, data2, nsize1, retLen);
		STLogUtils.d(TAG, "setUploadGPSInfo return = " + result);
		return (int)result;
		//---end 设置上传信息
	}
	
	
	/**************************调试信息************************************/
	/**
	 * 查询设备IO状态
	 * @return STResponseData
	 */
	public STResponseData getIOStatus(){
		// Reads I/O state with GETUPDATEIOSTATUS and an empty PARAMETER object. data2 and nsize1
		// go to composeResStr after the call, so the reply replaces the request in the same
		// buffer.
		if(0 == mDeviceHandle)
			return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0) );
        //---begin查询设备IO状态
        HashMap reqParamHashMap = new HashMap();
        HashMap reqParamHashMap2 = new HashMap();
        reqParamHashMap.put("KEY", "SENDTODEVICE");
        reqParamHashMap2.put("HDEV", mDeviceHandle);
        reqParamHashMap2.put("KEYNAME", "GETUPDATEIOSTATUS");
        reqParamHashMap2.put("TIMEOUT", 5000);
        reqParamHashMap.put("PARAM", reqParamHashMap2);
        Gson gson = new Gson();
        String strKey = gson.toJson(reqParamHashMap);
        HashMap reqParamHashMap3 = new HashMap();
        HashMap reqParamHashMap4 = new HashMap();
        reqParamHashMap3.put("MODULE", "DEVEMM");
        reqParamHashMap3.put("OPERATION", "GETUPDATEIOSTATUS");
        reqParamHashMap3.put("SESSION", "");
 		reqParamHashMap3.put("PARAMETER", reqParamHashMap4);

        String neparam = gson.toJson(reqParamHashMap3);

        WrapLong ret = new WrapLong(0);
		WrapLong retLen = new WrapLong(0);
		byte[] data2 = new byte[RESPONSE_LENGTH];
		WrapLong nsize1 = new WrapLong(RESPONSE_LENGTH);
        if(neparam.getBytes().length<=nsize1.value){
        	for (int i = 0; i < neparam.getBytes().length; i++) {
        		data2[i]=neparam.getBytes()[i];
        	}
        }
  
		long result = RMNetSDK.NAPIJsonCommand(strKey, ret, data2, nsize1,
				retLen);
		// ---end 查询设备IO状态
		return STResponseData.composeResStr(result, data2, nsize1, retLen);
	}

	/**
	 * 获取设备UTC时间
	 * @return STResponseData
	 */
	public STResponseData getDeviceUTCTime(){
		// Same envelope for GETCTRLUTC with no parameters; the SDK call is made inside the return
		// expression.
		if(0 == mDeviceHandle)
			return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0) );
         HashMap reqParamHashMap = new HashMap();
         HashMap reqParamHashMap2 = new HashMap();
         reqParamHashMap.put("KEY", "SENDTODEVICE");
         reqParamHashMap2.put("HDEV", mDeviceHandle);
         reqParamHashMap2.put("KEYNAME", "GETCTRLUTC");
         reqParamHashMap2.put("TIMEOUT", 5000);
         reqParamHashMap.put("PARAM", reqParamHashMap2);
         HashMap reqParamHashMap3 = new HashMap();
         HashMap reqParamHashMap4 = new HashMap();
         reqParamHashMap3.put("MODULE", "DEVEMM");
         reqParamHashMap3.put("OPERATION", "GETCTRLUTC");
         reqParamHashMap3.put("SESSION", "");
  		 reqParamHashMap3.put("PARAMETER", reqParamHashMap4);

         Gson gson = new Gson();
         String strKey = gson.toJson(reqParamHashMap);
         String neparam = gson.toJson(reqParamHashMap3);

         WrapLong ret = new WrapLong(0);
 		 WrapLong retLen = new WrapLong(0);
 		byte[] data2 = new byte[RESPONSE_LENGTH];
 		WrapLong nsize1 = new WrapLong(RESPONSE_LENGTH);
         if(neparam.getBytes().length<=nsize1.value){
         	for (int i = 0; i < neparam.getBytes().length; i++) {
         		data2[i]=neparam.getBytes()[i];
         	}
         }
 		return STResponseData.composeResStr(RMNetSDK.NAPIJsonCommand(strKey, ret, data2, nsize1, retLen), data2, nsize1, retLen);
 		
	}
	/**
	 * 获取设备状态信息
	 * @param queryType 状态类型
	 * @return STResponseData
	 */
	public STResponseData GetDevGenralStatusInfo(STQueryStatusType queryType){
		// ALL maps to mask 0, which GetDevGenralStatusInfoByBits sends without QMASK. Any other
		// type passes its own value as the mask.
		if(queryType == STQueryStatusType.ALL) {
			return GetDevGenralStatusInfoByBits(0);
		} else {
			return GetDevGenralStatusInfoByBits(queryType.getValue());
		}
	}

	/**
	 * Sends QUERYDEVGENERALSTATUS with an optional QMASK bit mask. The exchange uses the
	 * 204800-byte buffer, so the inner request may be up to that size before the copy is skipped.
	 */
	public STResponseData GetDevGenralStatusInfoByBits(int bitsStatus) {
		if(0 == mDeviceHandle)
			return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0) );
		HashMap reqParamHashMap = new HashMap();
		HashMap reqParamHashMap2 = new HashMap();
		reqParamHashMap.put("KEY", "SENDTODEVICE");
		reqParamHashMap2.put("HDEV", mDeviceHandle);
		reqParamHashMap2.put("KEYNAME", "QUERYDEVGENERALSTATUS");
		reqParamHashMap2.put("TIMEOUT", 5000);

		reqParamHashMap.put("PARAM", reqParamHashMap2);
		HashMap reqParamHashMap3 = new HashMap();
		HashMap reqParamHashMap4 = new HashMap();
		reqParamHashMap3.put("MODULE", "DEVEMM");
		reqParamHashMap3.put("OPERATION", "QUERYDEVGENERALSTATUS");
		// 0 表示查询全部，不带 QMASK
		if(bitsStatus != 0) {
			reqParamHashMap4.put("QMASK", bitsStatus);
		}

		reqParamHashMap3.put("SESSION", "");
		reqParamHashMap3.put("PARAMETER", reqParamHashMap4);
		Gson gson = new Gson();

		String strKey = gson.toJson(reqParamHashMap);
		String neparam = gson.toJson(reqParamHashMap3);

		WrapLong ret = new WrapLong(0);
		WrapLong retLen = new WrapLong(0);
		byte[] data2 = new byte[RESPONSE_LENGTH_LARGE];
		WrapLong nsize1 = new WrapLong(RESPONSE_LENGTH_LARGE);
		if(neparam.getBytes().length<=nsize1.value){
			for (int i = 0; i < neparam.getBytes().length; i++) {
				data2[i]=neparam.getBytes()[i];
			}
		}
		return STResponseData.composeResStr(RMNetSDK.NAPIJsonCommand(strKey, ret, data2, nsize1, retLen), data2, nsize1, retLen);
	}
	/**
	 *获取设备信息
	 * @return STResponseData
	 */
	public STResponseData getDeviceVersionInfo()
	{
		// GETDEVVERSIONINFO is a direct SDK key that needs only HDEV. No inner JSON is copied into
		// the buffer, which only receives the reply.
		if(0 == mDeviceHandle)
			return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0) );
		//获取设备版本信息
        HashMap reqParamHashMap = new HashMap();
        HashMap reqParamHashMap2 = new HashMap();
        reqParamHashMap.put("KEY", "GETDEVVERSIONINFO");
        reqParamHashMap2.put("HDEV", mDeviceHandle);
        reqParamHashMap.put("PARAM", reqParamHashMap2);
        Gson gson = new Gson();
        String strKey = gson.toJson(reqParamHashMap);

        WrapLong ret = new WrapLong(0);
		WrapLong retLen = new WrapLong(0);
        byte[] data2 = new byte[RESPONSE_LENGTH];
		WrapLong nsize1 = new WrapLong(RESPONSE_LENGTH);
		long result = RMNetSDK.NAPIJsonCommand(strKey, ret, data2, nsize1, retLen);
		return STResponseData.composeResStr(result, data2, nsize1, retLen);
	}
	
	/**
	 * 获取用户列表
	 * @return STResponseData
	 */
	public STResponseData getUserRight() {
		// Direct GETUSERRIGHTINFO key with only HDEV. getDevicePlayBackPwd sends an operation of
		// the same name through sendCustomN9M instead.
		if(0 == mDeviceHandle)
			return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0) );
        //---begin获取用户列表
        HashMap reqParamHashMap = new HashMap();
        HashMap reqParamHashMap2 = new HashMap();
        reqParamHashMap.put("KEY", "GETUSERRIGHTINFO");
        reqParamHashMap2.put("HDEV", mDeviceHandle);
        reqParamHashMap.put("PARAM", reqParamHashMap2);
        Gson gson = new Gson();
        String strKey = gson.toJson(reqParamHashMap);

        WrapLong ret = new WrapLong(0);
		WrapLong retLen = new WrapLong(0);
        byte[] data2 = new byte[RESPONSE_LENGTH];
		WrapLong nsize1 = new WrapLong(RESPONSE_LENGTH);
		long result = RMNetSDK.NAPIJsonCommand(strKey, ret, data2, nsize1, retLen);
		return  STResponseData.composeResStr(result, data2, nsize1, retLen);
	}
	
	/**
	 * 获取程序包版本号
	 * @return STResponseData
	 *
	 */
	public STResponseData getUpgradeFileSwInfo(){
		// Package version query through the SENDTODEVICE envelope with GETVERSINFOBYSW and empty
		// parameters.
		if(0 == mDeviceHandle)
			return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0) );
                HashMap reqParamHashMap = new HashMap();
                HashMap reqParamHashMap2 = new HashMap();
                reqParamHashMap.put("KEY", "SENDTODEVICE");
                reqParamHashMap2.put("HDEV", mDeviceHandle);
                reqParamHashMap2.put("KEYNAME", "GETVERSINFOBYSW");
                reqParamHashMap2.put("TIMEOUT", 5000);
                reqParamHashMap.put("PARAM", reqParamHashMap2);
                Gson gson = new Gson();
                String strKey = gson.toJson(reqParamHashMap);
                HashMap reqParamHashMap3 = new HashMap();
        HashMap reqParamHashMap4 = new HashMap();
        reqParamHashMap3.put("MODULE", "DEVEMM");
        reqParamHashMap3.put("OPERATION", "GETVERSINFOBYSW");
        reqParamHashMap3.put("SESSION", "");
         reqParamHashMap3.put("PARAMETER", reqParamHashMap4);

        String neparam = gson.toJson(reqParamHashMap3);

        WrapLong ret = new WrapLong(0);
		WrapLong retLen = new WrapLong(0);
        byte[] data2 =new byte[RESPONSE_LENGTH];
		WrapLong nsize1= new WrapLong(RESPONSE_LENGTH);
        if(neparam.getBytes().length<=nsize1.value){
        	for (int i = 0; i < neparam.getBytes().length; i++) {
        		data2[i]=neparam.getBytes()[i];
        	}
        }
        long result = RMNetSDK.NAPIJsonCommand(strKey, ret, data2, nsize1, retLen);
        return STResponseData.composeResStr(result, data2, nsize1,
				retLen);
	}

	/***
	 * 恢复默认状态
	 * @param type 恢复类型  DEVICE:恢复设备默认状态  IPC:恢复IPC默认配置
	 * @param ipcMsak ipc通道掩码（只有恢复IPC默认配置才需要设置）
	 * @return STResponseData
	 */
	public STResponseData requestSetDefault(STRestoreType type, long ipcMsak)
	 {
		 if(0 == mDeviceHandle)
				return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0) );
	 		//---begin  恢复默认状态功能
	        HashMap reqParamHashMap = new HashMap();
	        HashMap reqParamHashMap2 = new HashMap();
	        reqParamHashMap.put("KEY", "SETDEFAULT");
	        reqParamHashMap2.put("HDEV", mDeviceHandle);
	        // DEV and DEVMASK are added only for IPC restores, with the long mask written as a
	        // JSON number. A DEVICE restore sends just HDEV, and ipcMsak plays no part.
	        if (type.getType() == STRestoreType.IPC.getType()) {
				reqParamHashMap2.put("DEV", type.getType());
				reqParamHashMap2.put("DEVMASK", ipcMsak);
			}
	        reqParamHashMap.put("PARAM", reqParamHashMap2);
	        Gson gson = new Gson();
	        String strKey = gson.toJson(reqParamHashMap);

	        WrapLong ret = new WrapLong(0);
			WrapLong retLen = new WrapLong(0);
	        byte[] data2 = new byte[RESPONSE_LENGTH];
			WrapLong nsize1 = new WrapLong(RESPONSE_LENGTH);
			long result = RMNetSDK.NAPIJsonCommand(strKey, ret, data2, nsize1, retLen);
			return STResponseData.composeResStr(result, data2, nsize1, retLen);
	}

	/**
	 * Storage information is read with the direct GETSTORAGEINFO key and only the handle.
	 */
	public STResponseData getDiskInfo() {
		if(0 == mDeviceHandle)
			return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0) );
        HashMap reqParamHashMap = new HashMap();
        HashMap reqParamHashMap2 = new HashMap();
        reqParamHashMap.put("KEY", "GETSTORAGEINFO");
        reqParamHashMap2.put("HDEV", mDeviceHandle);
        reqParamHashMap.put("PARAM", reqParamHashMap2);
        Gson gson = new Gson();
        String strKey = gson.toJson(reqParamHashMap);

        WrapLong ret = new WrapLong(0);
		WrapLong retLen = new WrapLong(0);
        byte[] data2 = new byte[RESPONSE_LENGTH];
		WrapLong nsize1 = new WrapLong(RESPONSE_LENGTH);
		long result = RMNetSDK.NAPIJsonCommand(strKey, ret, data2, nsize1, retLen);
		return  STResponseData.composeResStr(result, data2, nsize1, retLen);
	
	}
	
	/**
	 * GETRUNINFO with TYPE 1. The fault-report variants differ only in TYPE (0 and 2) and in
	 * buffer size: TYPE 0 uses 204800 bytes, TYPE 2 uses 8192.
	 */
	public STResponseData requestStatusData(){
		if(0 == mDeviceHandle)
			return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0) );
         HashMap reqParamHashMap = new HashMap();
         HashMap reqParamHashMap2 = new HashMap();
         reqParamHashMap.put("KEY", "GETRUNINFO");
         reqParamHashMap2.put("HDEV", mDeviceHandle);
         reqParamHashMap2.put("TYPE", 1);
         reqParamHashMap.put("PARAM", reqParamHashMap2);
         Gson gson = new Gson();
         String strKey = gson.toJson(reqParamHashMap);

         WrapLong ret = new WrapLong(0);
		 WrapLong retLen = new WrapLong(0);
         byte[] data2 = new byte[RESPONSE_LENGTH];
		 WrapLong nsize1 = new WrapLong(RESPONSE_LENGTH);
 		 long result = RMNetSDK.NAPIJsonCommand(strKey, ret, data2, nsize1, retLen);
 		 return STResponseData.composeResStr(result, data2, nsize1, retLen);
	}
	
	/**
	 * TYPE 0 run information, read into the large buffer.
	 */
	public STResponseData requestFaultReportData(){
		if(0 == mDeviceHandle)
			return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0) );
         HashMap reqParamHashMap = new HashMap();
         HashMap reqParamHashMap2 = new HashMap();
         reqParamHashMap.put("KEY", "GETRUNINFO");
         reqParamHashMap2.put("HDEV", mDeviceHandle);
         reqParamHashMap2.put("TYPE", 0);
         reqParamHashMap.put("PARAM", reqParamHashMap2);
         Gson gson = new Gson();
         String strKey = gson.toJson(reqParamHashMap);

         WrapLong ret = new WrapLong(0);
		 WrapLong retLen = new WrapLong(0);
         byte[] data2 = new byte[RESPONSE_LENGTH_LARGE];
		 WrapLong nsize1 = new WrapLong(RESPONSE_LENGTH_LARGE);
 		 long result = RMNetSDK.NAPIJsonCommand(strKey, ret, data2, nsize1, retLen);
 		 return STResponseData.composeResStr(result, data2, nsize1, retLen);
	
	}
	
	/**
	 * TYPE 2 run information, read into the default 8192-byte buffer.
	 */
	public STResponseData requestFaultReportDataHistory(){
		if(0 == mDeviceHandle)
			return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0) );
         HashMap reqParamHashMap = new HashMap();
         HashMap reqParamHashMap2 = new HashMap();
         reqParamHashMap.put("KEY", "GETRUNINFO");
         reqParamHashMap2.put("HDEV", mDeviceHandle);
         reqParamHashMap2.put("TYPE", 2);
         reqParamHashMap.put("PARAM", reqParamHashMap2);
         Gson gson = new Gson();
         String strKey = gson.toJson(reqParamHashMap);

         WrapLong ret = new WrapLong(0);
		 WrapLong retLen = new WrapLong(0);
         byte[] data2 = new byte[RESPONSE_LENGTH];
		 WrapLong nsize1 = new WrapLong(RESPONSE_LENGTH);
 		 long result = RMNetSDK.NAPIJsonCommand(strKey, ret, data2, nsize1, retLen);
 		return STResponseData.composeResStr(result, data2, nsize1, retLen);
	
	}
	
	/**
	 * 设备运维信息
	 * @param vrst VRST
	 * @param vret VRET
	 * @return STResponseData
	 */
    public STResponseData getYunweiCheckInfoWithStartTime(String vrst, String vret)
    {
    	if(0 == mDeviceHandle)
			return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0) );
        HashMap reqParamHashMap = new HashMap();
        HashMap reqParamHashMap2 = new HashMap();
        reqParamHashMap.put("KEY", "SENDTODEVICE");
        reqParamHashMap2.put("HDEV", mDeviceHandle);
        reqParamHashMap2.put("KEYNAME", "DEVVERIFY");
        reqParamHashMap2.put("TIMEOUT", 5000);
        reqParamHashMap.put("PARAM", reqParamHashMap2);
        Gson gson = new Gson();
        String strKey = gson.toJson(reqParamHashMap);
        HashMap reqParamHashMap3 = new HashMap();
        HashMap reqParamHashMap4 = new HashMap();
        reqParamHashMap3.put("MODULE", "DEVEMM");
        reqParamHashMap3.put("OPERATION", "DEVVERIFY");
        reqParamHashMap3.put("SESSION", "");
        
        // VRST and VRET are passed through unchanged as strings; no format is checked here.
        reqParamHashMap4.put("VRST", vrst);
        reqParamHashMap4.put("VRET",vret);
        reqParamHashMap3.put("PARAMETER", reqParamHashMap4);
        String neparam = gson.toJson(reqParamHashMap3);

        WrapLong ret = new WrapLong(0);
		WrapLong retLen = new WrapLong(0);
        byte[] data2 =new byte[RESPONSE_LENGTH];
		WrapLong nsize1= new WrapLong(RESPONSE_LENGTH);
        if(neparam.getBytes().length<=nsize1.value){
        	for (int i = 0; i < neparam.getBytes().length; i++) {
        		data2[i]=neparam.getBytes()[i];
        	}
        }
        long result = RMNetSDK.NAPIJsonCommand(strKey, ret, data2, nsize1, retLen);
        return STResponseData.composeResStr(result, data2, nsize1, retLen);

    }

	/**
	 * Hardware configuration table read through GETHWCONFIGTABLE with empty parameters.
	 */
	public STResponseData getHWConfigTableInfo() {
		//硬件配置信息
		if(0 == mDeviceHandle)
			return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0) );

        HashMap reqParamHashMap = new HashMap();
        HashMap reqParamHashMap2 = new HashMap();
        reqParamHashMap.put("KEY", "SENDTODEVICE");
        reqParamHashMap2.put("HDEV", mDeviceHandle);
        reqParamHashMap2.put("KEYNAME", "GETHWCONFIGTABLE");
        reqParamHashMap2.put("TIMEOUT", 5000);
        reqParamHashMap.put("PARAM", reqParamHashMap2);
        Gson gson = new Gson();
        String strKey = gson.toJson(reqParamHashMap);
        HashMap reqParamHashMap3 = new HashMap();
        HashMap reqParamHashMap4 = new HashMap();
        reqParamHashMap3.put("MODULE", "DEVEMM");
        reqParamHashMap3.put("OPERATION", "GETHWCONFIGTABLE");
        reqParamHashMap3.put("SESSION", "");
        reqParamHashMap3.put("PARAMETER", reqParamHashMap4);
        String neparam = gson.toJson(reqParamHashMap3);

        WrapLong ret = new WrapLong(0);
		WrapLong retLen = new WrapLong(0);
        byte[] data2 =new byte[RESPONSE_LENGTH];
		WrapLong nsize1= new WrapLong(RESPONSE_LENGTH);
        if(neparam.getBytes().length<=nsize1.value){
        	for (int i = 0; i < neparam.getBytes().length; i++) {
        		data2[i]=neparam.getBytes()[i];
        	}
        }
        long result = RMNetSDK.NAPIJsonCommand(strKey, ret, data2, nsize1, retLen);
        return STResponseData.composeResStr(result, data2, nsize1, retLen);
	}

	/*硬件配置信息*/
	public STResponseData controlHWConfigTableInfo(STNetDevHWCtrlType type, String admin, String oldPass, String newPass){
		if(0 == mDeviceHandle)
			return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0) );

			HashMap reqParamHashMap = new HashMap();
			HashMap reqParamHashMap2 = new HashMap();
			reqParamHashMap.put("KEY", "SENDTODEVICE");
			reqParamHashMap2.put("HDEV", mDeviceHandle);
			reqParamHashMap2.put("KEYNAME", "CTRLHWCONFIGTABLE");
			reqParamHashMap2.put("TIMEOUT", 5000);
			reqParamHashMap.put("PARAM", reqParamHashMap2);
			Gson gson = new Gson();
			String strKey = gson.toJson(reqParamHashMap);
			HashMap reqParamHashMap3 = new HashMap();
			HashMap reqParamHashMap4 = new HashMap();
			reqParamHashMap3.put("MODULE", "DEVEMM");
			reqParamHashMap3.put("OPERATION", "CTRLHWCONFIGTABLE");
			reqParamHashMap3.put("SESSION", "");
			// CMDTYPE comes from the enum. The admin name and both passwords go in a USRINFO
			// sub-object of the inner JSON.
			reqParamHashMap4.put("CMDTYPE", type.getValue());

			HashMap reqParamHashMap9 = new HashMap();
			reqParamHashMap9.put("ADMIN",admin);
			reqParamHashMap9.put("OLDPWD",oldPass);
			reqParamHashMap9.put("NEWPWD",newPass);

			reqParamHashMap4.put("USRINFO",reqParamHashMap9);
			reqParamHashMap3.put("PARAMETER", reqParamHashMap4);
			String neparam = gson.toJson(reqParamHashMap3);
            WrapLong ret = new WrapLong(0);
			WrapLong retLen = new WrapLong(0);
            byte[] data2 = new byte[RESPONSE_LENGTH];
			WrapLong nsize1 = new WrapLong(RESPONSE_LENGTH);
            if(neparam.getBytes().length<=nsize1.value){
            	for (int i = 0; i < neparam.getBytes().length; i++) {
            		data2[i]=neparam.getBytes()[i];
            	}
            }
            long result = RMNetSDK.NAPIJsonCommand(strKey, ret, data2, nsize1, retLen);
            try {
                String tempStr = new String(data2,0,nsize1.intValue(),"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return STResponseData.composeResStr(result, data2, nsize1, retLen);
	}

	/**
	 * Total-size search through SEARCHFILESIZE, passing the stream and file-type enum values
	 * directly and the times as given.
	 */
	public STResponseData getFileTotalSize(STEnumType.STFileDataType fileType, STEnumType.STStreamType stream, String startTime, String endTime, long channel) {
		if(0 == mDeviceHandle)
			return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0) );

		HashMap reqParamHashMap = new HashMap();
		HashMap reqParamHashMap2 = new HashMap();

		reqParamHashMap2.put("HDEV", mDeviceHandle);
		reqParamHashMap2.put("STARTTIME", startTime);
		reqParamHashMap2.put("ENDTIME", endTime);
		reqParamHashMap2.put("CHANNEL", channel);
		reqParamHashMap2.put("STREAMTYPE", stream.getValue());
		reqParamHashMap2.put("FILETYPE", fileType.getValue());
		reqParamHashMap.put("KEY", "SEARCHFILESIZE");
		reqParamHashMap.put("PARAM", reqParamHashMap2);

		Gson gson = new Gson();
		String reqJsonString = gson.toJson(reqParamHashMap);
		WrapLong retLength = new WrapLong(0);
		WrapLong dataLength = new WrapLong(RESPONSE_LENGTH);
		byte[] data = new byte[RESPONSE_LENGTH];
		WrapLong ret = new WrapLong(0);
		long result = RMNetSDK.NAPIJsonCommand(reqJsonString, ret, data, dataLength, retLength);
		STLogUtils.d(TAG, "getFileTotalSize return = " + result + "pulRet = " + ret) ;
		return STResponseData.composeResStr(result, data, dataLength, retLength);
	}

	/**
	 * SEARCHFILESIZENEW variant. It adds the storage kind as RESTRAGE and maps the stream enum to
	 * its own codes instead of sending the enum value.
	 */
	public STResponseData getFileTotalSize(STEnumType.STFileDataType fileType, STEnumType.STStreamType stream, String startTime, String endTime, STNetDevDiskType diskType, long channel) {
		if(0 == mDeviceHandle)
			return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0) );

		HashMap reqParamHashMap = new HashMap();
		HashMap reqParamHashMap2 = new HashMap();

		reqParamHashMap2.put("HDEV", mDeviceHandle);
		reqParamHashMap2.put("STARTTIME", startTime);
		reqParamHashMap2.put("ENDTIME", endTime);
		reqParamHashMap2.put("CHANNEL", channel);
		// Any stream type other than SUB, MAIN or IMAGE keeps the default code 3.
		int dwStrem = 3;
		if (stream == STEnumType.STStreamType.SUB) {
			dwStrem = 1; //1 子
		} else if (stream == STEnumType.STStreamType.MAIN) {
			dwStrem = 2; //2 主
		} else if (stream == STEnumType.STStreamType.IMAGE) {
			dwStrem = 4; //4 图片
		}
		reqParamHashMap2.put("RESTRAGE", diskType.getValue());
		reqParamHashMap2.put("FILETYPE", fileType.getValue());
		// Black-box files always send STREAMTYPE 0, whatever stream was passed.
		reqParamHashMap2.put("STREAMTYPE", (fileType == STEnumType.STFileDataType.BLACKBOX) ? 0 : dwStrem);
		reqParamHashMap.put("KEY", "SEARCHFILESIZENEW");
		reqParamHashMap.put("PARAM", reqParamHashMap2);

		Gson gson = new Gson();
		String reqJsonString = gson.toJson(reqParamHashMap);
		WrapLong retLength = new WrapLong(0);
		WrapLong dataLength = new WrapLong(RESPONSE_LENGTH);
		byte[] data = new byte[RESPONSE_LENGTH];
		WrapLong ret = new WrapLong(0);
		long result = RMNetSDK.NAPIJsonCommand(reqJsonString, ret, data, dataLength, retLength);
		STLogUtils.d(TAG, "getFileTotalSize return = " + result + "pulRet = " + ret);
		return STResponseData.composeResStr(result, data, dataLength, retLength);
	}

	/**
	 * Starts a recording backup through REQUESTCTRLEVENT with a new SSRC from exportRecordTaskID.
	 * getBackupRecordFileProcess and stopTask(STNetDevBackupType) read that counter, so they refer
	 * to the latest backup started by either overload.
	 */
	public STResponseData backupRecordFile(STNetDevBackupType type, String startTime, String endTime, long channel,
			STStreamType streamtype)
	{
		if (0 == mDeviceHandle)
		{
			return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
		}

		HashMap<String,Object> reqMap = new HashMap<String,Object>();
		HashMap<String,Object> reqPMap = new HashMap<String,Object>();
		reqMap.put("KEY","SENDTODEVICE");
		reqPMap.put("HDEV", mDeviceHandle);
		reqPMap.put("KEYNAME", "REQUESTCTRLEVENT");
		reqPMap.put("TIMEOUT", 5000);
		reqMap.put("PARAM", reqPMap);

		Gson gson = new Gson();
		String reqStr = gson.toJson(reqMap);

		HashMap<String,Object> entirMap = new HashMap<String,Object>();
		HashMap<String,Object> parameterMap = new HashMap<String,Object>();
		entirMap.put("MODULE","DEVEMM");
		entirMap.put("OPERATION", "REQUESTCTRLEVENT");
		entirMap.put("SESSION", "");
		// Pre-increment: the first backup sends SSRC 8001 and the next 8002.
		parameterMap.put("SSRC", ++exportRecordTaskID);
		parameterMap.put("REQUESTTYPE", 0);
		parameterMap.put("CMD", 0);
		parameterMap.put("STORAGE", 0);
		parameterMap.put("STIME",startTime);
		parameterMap.put("ETIME",endTime);
		// The backup type picks DOWNEVENTTYPE, NEWDOWNEVENTTYPE and FORMAT; BLACKBOX sends no
		// FORMAT.
		if(type.getValue() == STNetDevBackupType.BLACKBOX.getValue())
		{
			parameterMap.put("DOWNEVENTTYPE", 0x001E);
			parameterMap.put("NEWDOWNEVENTTYPE",16);
		}
		else if(type.getValue() == STNetDevBackupType.RECORDFILE.getValue())
		{
			parameterMap.put("DOWNEVENTTYPE", 1);
			parameterMap.put("NEWDOWNEVENTTYPE",1);
			parameterMap.put("FORMAT",0);
		}
		else if(type.getValue() == STNetDevBackupType.AVI.getValue())
		{
			parameterMap.put("DOWNEVENTTYPE", 1);
			parameterMap.put("NEWDOWNEVENTTYPE",1);
			parameterMap.put("FORMAT",1);
		}
		else if(type.getValue() == STNetDevBackupType.MP4.getValue())
		{
			parameterMap.put("DOWNEVENTTYPE", 1);
			parameterMap.put("NEWDOWNEVENTTYPE",1);
			parameterMap.put("FORMAT",2);
		}
		else if(type.getValue() == STNetDevBackupType.FTP.getValue())
		{
			parameterMap.put("DOWNEVENTTYPE", 0x01000000);
			parameterMap.put("NEWDOWNEVENTTYPE",1);
			parameterMap.put("FORMAT",1);
		}
		else
		{
			// Any type not named above, ALL included, sends the OR of the five low flags: 0x1F,
			// which is 31.
			parameterMap.put("DOWNEVENTTYPE", 0x0001 | 0x0002 | 0x0004 | 0x0008 | 0x0010);
			parameterMap.put("NEWDOWNEVENTTYPE",1);
			parameterMap.put("FORMAT",0);
		}
		parameterMap.put("CHANNEL", channel);
		// RECORDTYPE is fixed at 3 in this overload; the other overload takes it from
		// recordVideoType.
		parameterMap.put("RECORDTYPE", 3);
		int streamType = 1;
		// Stream codes here are MAIN 0, SUB 1 and anything else 2, sent under STREAMTYPE.
		if(streamtype.getValue() == STStreamType.MAIN.getValue()) streamType = 0;
		else if(streamtype.getValue() == STStreamType.SUB.getValue()) streamType = 1;
		else streamType = 2;
		parameterMap.put("STREAMTYPE", streamType);
		entirMap.put("PARAMETER", parameterMap);

		String refStr = gson.toJson(entirMap);


		WrapLong hHandle = new WrapLong(0);
		WrapLong jsonParseError = new WrapLong(0);
		WrapLong responseLength = new WrapLong(RESPONSE_LENGTH);
		byte[]   pResponse = new byte[RESPONSE_LENGTH];

		if(refStr.getBytes().length<=RESPONSE_LENGTH)
		{
			for(int i=0;i<refStr.getBytes().length;i++)	pResponse[i] = refStr.getBytes()[i];
		}
		long result = RMNetSDK.NAPIJsonCommand(reqStr, hHandle, pResponse, responseLength, jsonParseError);
		return STResponseData.composeResStr(result, pResponse, responseLength, jsonParseError);
	}

	/**
	 * Newer backup request: timeout 10000, storage location in RESTRAGE, caller-chosen RECORDTYPE,
	 * and the stream under NEWSTREAMTYPE. It shares the exportRecordTaskID counter with the first
	 * overload.
	 */
	public STResponseData backupRecordFile(STNetDevBackupType type, String startTime, String endTime, long channel,
			STStreamType streamtype,STNetDevDiskType diskType, STNetRecordVideoType recordVideoType)
	{
		if (0 == mDeviceHandle)
		{
			return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
		}

		HashMap<String,Object> reqMap = new HashMap<String,Object>();
		HashMap<String,Object> reqPMap = new HashMap<String,Object>();
		reqMap.put("KEY","SENDTODEVICE");
		reqPMap.put("HDEV", mDeviceHandle);
		reqPMap.put("KEYNAME", "REQUESTCTRLEVENT");
		reqPMap.put("TIMEOUT", 10000);
		reqMap.put("PARAM", reqPMap);

		Gson gson = new Gson();
		String reqStr = gson.toJson(reqMap);

		HashMap<String,Object> entirMap = new HashMap<String,Object>();
		HashMap<String,Object> parameterMap = new HashMap<String,Object>();
		entirMap.put("MODULE","DEVEMM");
		entirMap.put("OPERATION", "REQUESTCTRLEVENT");
		entirMap.put("SESSION", "");
		parameterMap.put("SSRC", ++exportRecordTaskID);
		parameterMap.put("REQUESTTYPE", 0);
		parameterMap.put("CMD", 0);
		parameterMap.put("STORAGE", 0);
		parameterMap.put("STIME",startTime);
		parameterMap.put("ETIME",endTime);
		// BLACKBOX has its own event codes. Every other type shares 0x4000 and 6 and differs only
		// in FORMAT: AVI 1, MP4 2, anything else 0.
		if(type.getValue() == STNetDevBackupType.BLACKBOX.getValue())
		{
			parameterMap.put("DOWNEVENTTYPE", 0x1C1E);
			parameterMap.put("NEWDOWNEVENTTYPE",16);
		}
		else
		{
			parameterMap.put("DOWNEVENTTYPE", 0x4000);
			parameterMap.put("NEWDOWNEVENTTYPE",6);
			if(type.getValue() == STNetDevBackupType.AVI.getValue())            	parameterMap.put("FORMAT",1);
			else if(type.getValue() == STNetDevBackupType.MP4.getValue())  		parameterMap.put("FORMAT",2);
			else            	parameterMap.put("FORMAT",0);
		}
		// RESTRAGE is set only for HDD (1), SD card (2) and protected storage (4); any other disk
		// type sends no RESTRAGE key.
		if(diskType.getValue() == STNetDevDiskType.HDD.getValue())
		{
			parameterMap.put("RESTRAGE", 0x1);
		}
		else if(diskType.getValue() == STNetDevDiskType.SDCARD.getValue())
		{
			parameterMap.put("RESTRAGE", 0x2);
		}
		else if(diskType.getValue() == STNetDevDiskType.PROTECT_STORAGE.getValue())
		{
			parameterMap.put("RESTRAGE", 0x4);
		}
		parameterMap.put("CHANNEL", channel);
		parameterMap.put("RECORDTYPE", recordVideoType.getValue());
		// The default code 1 covers SUB and any type not named; SUBANDMAIN gives 3, MAIN 2 and
		// IMAGE 4.
		int streamType = 1;
		if(streamtype.getValue() == STStreamType.SUBANDMAIN.getValue()) streamType = 3;
		else if(streamtype.getValue() == STStreamType.MAIN.getValue()) streamType = 2;
		else if(streamtype.getValue() == STStreamType.IMAGE.getValue()) streamType = 4;
		
		parameterMap.put("NEWSTREAMTYPE", streamType);
		entirMap.put("PARAMETER", parameterMap);

		String refStr = gson.toJson(entirMap);


		WrapLong hHandle = new WrapLong(0);
		WrapLong jsonParseError = new WrapLong(0);
		WrapLong responseLength = new WrapLong(RESPONSE_LENGTH);
		byte[]   pResponse = new byte[RESPONSE_LENGTH];

		if(refStr.getBytes().length<=RESPONSE_LENGTH)
		{
			for(int i=0;i<refStr.getBytes().length;i++)	pResponse[i] = refStr.getBytes()[i];
		}
		long result = RMNetSDK.NAPIJsonCommand(reqStr, hHandle, pResponse, responseLength, jsonParseError);
		return STResponseData.composeResStr(result, pResponse, responseLength, jsonParseError);
	}

	public STResponseData getBackupRecordFileProcess()
	{
		if (0 == mDeviceHandle)
		{
			return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
		}

		HashMap<String,Object> reqMap = new HashMap<String,Object>();
		HashMap<String,Object> reqPMap = new HashMap<String,Object>();
		reqMap.put("KEY","SENDTODEVICE");
		reqPMap.put("HDEV", mDeviceHandle);
		reqPMap.put("KEYNAME", "CTRLEVENTSTATUS");
		reqPMap.put("TIMEOUT", 5000);
		reqMap.put("PARAM", reqPMap);

		Gson gson = new Gson();
		String reqStr = gson.toJson(reqMap);

		HashMap<String,Object> entirMap = new HashMap<String,Object>();
		HashMap<String,Object> parameterMap = new HashMap<String,Object>();
		entirMap.put("MODULE","DEVEMM");
		entirMap.put("OPERATION", "CTRLEVENTSTATUS");
		entirMap.put("SESSION", "");
		// No increment here: the status query resends the SSRC of the latest backup. Called before
		// any backup, it sends 8000, which no start call has used.
		parameterMap.put("SSRC", exportRecordTaskID);
		entirMap.put("PARAMETER", parameterMap);

		String refStr = gson.toJson(entirMap);

		WrapLong hHandle = new WrapLong(0);
		WrapLong jsonParseError = new WrapLong(0);
		WrapLong responseLength = new WrapLong(RESPONSE_LENGTH);
		byte[]   pResponse = new byte[RESPONSE_LENGTH];

		if(refStr.getBytes().length<=RESPONSE_LENGTH)
		{
			for(int i=0;i<refStr.getBytes().length;i++)	pResponse[i] = refStr.getBytes()[i];
		}
		long result = RMNetSDK.NAPIJsonCommand(reqStr, hHandle, pResponse, responseLength, jsonParseError);
		return STResponseData.composeResStr(result, pResponse, responseLength, jsonParseError);
	}

	//导出日志文件文件、配置文件、用户日志文件、黑匣子文件、拨号日志文件


	public STResponseData exportFile(STNetDevExportFileType type,
			STNetDevExportAlarmType alarmType, String startTime, String endTime,
			boolean exportAll, STStorageType storage) {
		// Delegates with ifTxtImportAvi set to true, so alarm exports through this entry always
		// send CONVERTFLAG 1.
		return exportFileConvertTxt(type, alarmType,startTime, endTime,
				exportAll, storage,true
		);
	}
	/**
	 * Starts one kind of file export with REQUESTCTRLEVENT. It sets the storage and time range,
	 * adds event codes for the type and stamps SSRC from that type's own counter, which
	 * getExportFileProcess and stopTask(STNetDevExportFileType) read back.
	 */
	public STResponseData exportFileConvertTxt(STNetDevExportFileType type,
                                      STNetDevExportAlarmType alarmType, String startTime, String endTime,
                                      boolean exportAll, STStorageType storage,boolean ifTxtImportAvi)
	{
		if (0 == mDeviceHandle)
		{
			return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
		}

		HashMap<String,Object> reqMap = new HashMap<String,Object>();
		HashMap<String,Object> reqPMap = new HashMap<String,Object>();
		reqMap.put("KEY","SENDTODEVICE");
		reqPMap.put("HDEV", mDeviceHandle);
		reqPMap.put("KEYNAME", "REQUESTCTRLEVENT");
		reqPMap.put("TIMEOUT", 20000);
		reqMap.put("PARAM", reqPMap);
		Gson gson = new Gson();
		String reqStr = gson.toJson(reqMap);
		
		/**
		 * 发送json命令
		 */
		HashMap<String,Object> entirMap = new HashMap<String,Object>();
		HashMap<String,Object> parameterMap = new HashMap<String,Object>();
		entirMap.put("MODULE","DEVEMM");
		entirMap.put("OPERATION", "REQUESTCTRLEVENT");
		entirMap.put("SESSION", "");
		parameterMap.put("REQUESTTYPE", 0);
		parameterMap.put("CMD", 0);
		parameterMap.put("STORAGE", storage.getValue());
		// exportAll normally sends DOWNTYPE 1 and no times. Passenger-flow files instead send
		// DOWNTYPE 0 with the fixed start 20000101000000 and the caller's end time. Without
		// exportAll, DOWNTYPE 0 and both caller times are sent.
		if(exportAll == true)
		{
			if(type.getValue()==STNetDevExportFileType.PASSENGER_FLOW_FILE.getValue() )
			{
				parameterMap.put("DOWNTYPE", 0);
				parameterMap.put("STIME","20000101000000");
				parameterMap.put("ETIME",endTime);
			}
			else
			{
				parameterMap.put("DOWNTYPE", 1);//download all
			}
		}
		else
		{
			parameterMap.put("DOWNTYPE", 0);
			parameterMap.put("STIME",startTime);
			parameterMap.put("ETIME",endTime);
		}

		if(type.getValue() == STNetDevExportFileType.ALARM.getValue())
		{
			parameterMap.put("DOWNEVENTTYPE", 0x0004);
			parameterMap.put("NEWDOWNEVENTTYPE", 14);
			parameterMap.put("SSRC", ++alarmLogTaskID);
			// DOWNALARM is added only for a positive alarm type value. alarmType is read only in
			// this branch, so other export types may pass null.
			if(alarmType.getValue() > 0) parameterMap.put("DOWNALARM", alarmType.getValue());
			if(ifTxtImportAvi)
			{
				parameterMap.put("CONVERTFLAG", 1);
			}
			else
			{
				parameterMap.put("CONVERTFLAG", 0);
			}


		}
		else if(type.getValue() == STNetDevExportFileType.CONFIG.getValue())
		{
			parameterMap.put("DOWNEVENTTYPE", 0x0020);
			parameterMap.put("NEWDOWNEVENTTYPE", 2);
			parameterMap.put("SSRC", ++exportConfigTaskID);
		}
		else if(type.getValue() == STNetDevExportFileType.USER.getValue())
		{
			parameterMap.put("DOWNEVENTTYPE", 0x0040);
			parameterMap.put("NEWDOWNEVENTTYPE", 15);
			parameterMap.put("SSRC", ++userLogTaskID);
		}
		else if(type.getValue() == STNetDevExportFileType.BLACKBOX.getValue())
		{
			parameterMap.put("DOWNEVENTTYPE", 0x8C1E);
			parameterMap.put("NEWDOWNEVENTTYPE", 16);
			parameterMap.put("SSRC", ++blackBoxTaskID);
		}
		else if(type.getValue() == STNetDevExportFileType.IMAGE.getValue())
		{
			parameterMap.put("DOWNEVENTTYPE", 0x0200);
			parameterMap.put("NEWDOWNEVENTTYPE", 5);
			parameterMap.put("SSRC", ++exportImageTaskID);
		}
		else if(type.getValue() == STNetDevExportFileType.ROUTERLOG.getValue())
		{
			parameterMap.put("DOWNEVENTTYPE", 0x1000);
			parameterMap.put("NEWDOWNEVENTTYPE", 16);
			parameterMap.put("SSRC", ++dialLogTaskID);
		}
		else if(type.getValue() == STNetDevExportFileType.MEATDATA.getValue())
		{
			parameterMap.put("DOWNEVENTTYPE", 0x1C1E);
			parameterMap.put("NEWDOWNEVENTTYPE", 16);
			parameterMap.put("SSRC", ++exportMetalDataTaskID);
		}
		else if(type.getValue() == STNetDevExportFileType.PRINTBACKUPFILE.getValue())
		{
			parameterMap.put("DOWNEVENTTYPE", 0x10000);
			parameterMap.put("NEWDOWNEVENTTYPE", 7);
			parameterMap.put("SSRC", ++exportPrintBackupFileTaskID);
		}
		else if (type.getValue()==STNetDevExportFileType.GDSCONFIG_FILE.getValue())
		{
			parameterMap.put("DOWNEVENTTYPE", 0x20000);
			parameterMap.put("NEWDOWNEVENTTYPE", 8);
			parameterMap.put("SSRC", ++exportGDSConfigFileTaskID);
		}
		else if (type.getValue()==STNetDevExportFileType.GPSSOURCE_FILE.getValue())
		{
			parameterMap.put("DOWNEVENTTYPE", 0x40000);
			parameterMap.put("NEWDOWNEVENTTYPE", 16);
			parameterMap.put("SSRC", ++exportGPSSourceTaskID);
		}
		else if (type.getValue()==STNetDevExportFileType.EFENCE_FILE.getValue())
		{
			parameterMap.put("DOWNEVENTTYPE", 0x100);
			parameterMap.put("NEWDOWNEVENTTYPE", 4);
			parameterMap.put("SSRC", ++exportEFenceFileTaskID);
		}
		else if(type.getValue()==STNetDevExportFileType.HWTABLE_FILE.getValue())
		{
			parameterMap.put("DOWNEVENTTYPE", 0x80000);
			parameterMap.put("NEWDOWNEVENTTYPE", 9);
			// Hardware-table exports share exportGDSConfigFileTaskID with GDS config exports. The
			// progress query for either type therefore reports whichever of the two started last.
			parameterMap.put("SSRC", ++exportGDSConfigFileTaskID);
		}
		else if (type.getValue()==STNetDevExportFileType.EVIDENCE_FILE.getValue())
		{
			parameterMap.put("DOWNEVENTTYPE", 0x100000);
			parameterMap.put("NEWDOWNEVENTTYPE", 10);
			parameterMap.put("SSRC", ++exportEvidenceTaskID);
		}
		else if (type.getValue()==STNetDevExportFileType.PASSENGER_FLOW_MDVR_FILE.getValue())
		{
			parameterMap.put("DOWNEVENTTYPE", 0x200000);
			parameterMap.put("NEWDOWNEVENTTYPE", 11);
			parameterMap.put("SSRC", ++exportPassengerFlowMDVRTaskID);
		}
		else if (type.getValue()==STNetDevExportFileType.PASSENGER_FLOW_FILE.getValue())
		{
			parameterMap.put("DOWNEVENTTYPE", 0x400000);
			parameterMap.put("NEWDOWNEVENTTYPE", 12);
			parameterMap.put("SSRC", ++exportPassengerFlowTaskID);
		}
		else if (type.getValue()==STNetDevExportFileType.P2_PARAM.getValue())
		{
			// The increment on its own line gives the same result as the pre-increments elsewhere:
			// the first P2 export sends 18001.
			exportP2ParamTaskID++;
			parameterMap.put("DOWNEVENTTYPE", 0x800000);
			parameterMap.put("NEWDOWNEVENTTYPE", 13);
			parameterMap.put("SSRC", exportP2ParamTaskID);
		}
		else if(type.getValue()==STNetDevExportFileType.C28_CAMERA_CONFIG_FILE.getValue())
		{
			parameterMap.put("DOWNEVENTTYPE", 0x2000000);
			parameterMap.put("NEWDOWNEVENTTYPE", 18);
			parameterMap.put("SSRC", ++exportCameraConfigTaskID);

		}
		else if(type.getValue()==STNetDevExportFileType.EVIDENCE_DATA_FILE.getValue())
		{
			// Evidence data sends no NEWDOWNEVENTTYPE; the face database branch below sends no
			// DOWNEVENTTYPE, and C34 again sends no NEWDOWNEVENTTYPE.
			parameterMap.put("DOWNEVENTTYPE", 0xAE1E);
			parameterMap.put("SSRC", ++exportEvidenceDataTaskID);
		}
		else if (type.getValue()==STNetDevExportFileType.FACE_DATABASE.getValue())
		{
			parameterMap.put("NEWDOWNEVENTTYPE", 19);
			parameterMap.put("SSRC", ++exportFaceDatabaseTaskID);
		}
		else if(type.getValue()==STNetDevExportFileType.C34_CAMERA_CONFIG_FILE.getValue())
		{
			parameterMap.put("DOWNEVENTTYPE", 0x4000000);
			parameterMap.put("SSRC",++exportC34TaskID);
		}
		else if(type.getValue() == STNetDevExportFileType.MOTION_SENSOR_CONFIG_FILE.getValue())
		{
			parameterMap.put("DOWNEVENTTYPE", 0x8000000);
			parameterMap.put("NEWDOWNEVENTTYPE", 20);
			parameterMap.put("SSRC",++exportMotionSensorTaskID);
		}
		else if(type.getValue() == STNetDevExportFileType.DUBAI_CAR_PLATE_PICTURE.getValue())
		{
			parameterMap.put("DOWNEVENTTYPE", 0x0200);
			parameterMap.put("NEWDOWNEVENTTYPE", 5);
			parameterMap.put("SSRC", ++exportDubaiCardPlatePictureID);
			parameterMap.put("VPT",1);
		}
		else if(type.getValue() == STNetDevExportFileType.TEMPERATURE_PANEL_CONFIG.getValue())
		{
			// Temperature panel config uses UPEVENTTYPE instead of DOWNEVENTTYPE. DOWNTYPE is
			// removed and CMD changes from 0 to 1, with PTM 1 added.
			parameterMap.put("UPEVENTTYPE", 0x10000000);
			parameterMap.put("PTM",1);
			parameterMap.put("SSRC", ++exportTemperaturePanelConfig);
			parameterMap.remove("DOWNTYPE");
			parameterMap.remove("CMD");
			parameterMap.put("CMD",1);
		}
		else if (type.getValue() == STNetDevExportFileType.DSM_CONFIG.getValue()) {
			parameterMap.put("DOWNEVENTTYPE", 0x10000000);
			parameterMap.put("NEWDOWNEVENTTYPE", 21);
			parameterMap.put("SSRC", ++exportDSMConfig);
		}
		else if (type.getValue() == STNetDevExportFileType.USER_1062_CUSTOM.getValue()) {
			// Custom 1062 user logs reuse the USER event codes, add ELT 1 and keep their own
			// counter.
			parameterMap.put("DOWNEVENTTYPE", 0x0040);
			parameterMap.put("NEWDOWNEVENTTYPE", 15);
			parameterMap.put("ELT", 1);
			parameterMap.put("SSRC", ++userLog1062TaskID);
		}
		// A type that matched none of the branches reaches here with no SSRC and no event codes.
		entirMap.put("PARAMETER", parameterMap);

		String refStr = gson.toJson(entirMap);

		WrapLong hHandle = new WrapLong(0);
		WrapLong jsonParseError = new WrapLong(0);
		WrapLong responseLength = new WrapLong(RESPONSE_LENGTH);
		byte[]   pResponse = new byte[RESPONSE_LENGTH];

		if(refStr.getBytes().length<=RESPONSE_LENGTH)
		{
			for(int i=0;i<refStr.getBytes().length;i++)	pResponse[i] = refStr.getBytes()[i];
		}
		long result = RMNetSDK.NAPIJsonCommand(reqStr, hHandle, pResponse, responseLength, jsonParseError);
		return STResponseData.composeResStr(result, pResponse, responseLength, jsonParseError);
	}

	/**
	 * Asks for progress of the latest export of the given type by resending its counter's current
	 * value under CTRLEVENTSTATUS. Types without a branch return 1 without sending anything.
	 */
	public STResponseData getExportFileProcess(STNetDevExportFileType type)
	{
		if(0 == mDeviceHandle)
		{
			return STResponseData.composeResStr(1,("").getBytes(),new WrapLong(0));
		}
		
		HashMap mapKeyValue=new HashMap();	
		HashMap mapParam = new HashMap();
		
		mapKeyValue.put("KEY", "SENDTODEVICE");
		mapParam.put("HDEV", mDeviceHandle);
		mapParam.put("KEYNAME", "CTRLEVENTSTATUS");
		mapParam.put("TIMEOUT", 5000);
		mapKeyValue.put("PARAM", mapParam);
		
		Gson gson1 = new Gson();
		String jsonData1 = gson1.toJson(mapKeyValue);
		
		HashMap mapHashMap = new HashMap();
		HashMap mapParameter = new HashMap();
		mapHashMap.put("MODULE", "DEVEMM");
		mapHashMap.put("OPERATION", "CTRLEVENTSTATUS");
		mapHashMap.put("SESSION", "");
		
		if(type.getValue() == STNetDevExportFileType.ALARM.getValue())
		{
			mapParameter.put("SSRC", alarmLogTaskID);
		}
		else if(type.getValue() == STNetDevExportFileType.BLACKBOX.getValue())
		{
			mapParameter.put("SSRC", blackBoxTaskID);
		}
		else if(type.getValue() == STNetDevExportFileType.CONFIG.getValue())
		{
			mapParameter.put("SSRC", exportConfigTaskID);
		}
		else if(type.getValue() == STNetDevExportFileType.IMAGE.getValue())
		{
			mapParameter.put("SSRC", exportImageTaskID); 
		}
		else if(type.getValue() == STNetDevExportFileType.USER.getValue())
		{
			mapParameter.put("SSRC", userLogTaskID); 
		}
		else if(type.getValue() == STNetDevExportFileType.USER_1062_CUSTOM.getValue())
		{
			mapParameter.put("SSRC", userLog1062TaskID); 
		}
		else if (type.getValue() == STNetDevExportFileType.ROUTERLOG.getValue()) {
			mapParameter.put("SSRC", dialLogTaskID);
		}
		else if(type.getValue() == STNetDevExportFileType.MEATDATA.getValue())
		{
			mapParameter.put("SSRC", exportMetalDataTaskID);
		}
		else if(type.getValue() == STNetDevExportFileType.PRINTBACKUPFILE.getValue())
		{
			mapParameter.put("SSRC", exportPrintBackupFileTaskID);
		}
		else if(type.getValue() == STNetDevExportFileType.GDSCONFIG_FILE.getValue())
		{
			mapParameter.put("SSRC", exportGDSConfigFileTaskID);
		}
		else if(type.getValue() == STNetDevExportFileType.HWTABLE_FILE.getValue())
		{
			// Same counter as GDSCONFIG_FILE, so the two types cannot be followed separately.
			mapParameter.put("SSRC", exportGDSConfigFileTaskID);
		}
		else if(type.getValue() == STNetDevExportFileType.EVIDENCE_FILE.getValue())
		{
			mapParameter.put("SSRC", exportEvidenceTaskID);
		}
		else if(type.getValue() == STNetDevExportFileType.PASSENGER_FLOW_FILE.getValue())
		{
			mapParameter.put("SSRC", exportPassengerFlowTaskID);
		}
		else if(type.getValue() == STNetDevExportFileType.PASSENGER_FLOW_MDVR_FILE.getValue())
		{
			mapParameter.put("SSRC", exportPassengerFlowMDVRTaskID);
		}
		else if(type.getValue() == STNetDevExportFileType.P2_PARAM.getValue())
		{
			mapParameter.put("SSRC", exportP2ParamTaskID);
		}
		else if(type.getValue() == STNetDevExportFileType.EFENCE_FILE.getValue())
		{
			mapParameter.put("SSRC", exportEFenceFileTaskID);
		}
		else if(type.getValue() == STNetDevExportFileType.GPSSOURCE_FILE.getValue()) {
			mapParameter.put("SSRC", exportGPSSourceTaskID);
		}
		else if(type.getValue() == STNetDevExportFileType.EVIDENCE_DATA_FILE.getValue())
		{
			mapParameter.put("SSRC", exportEvidenceDataTaskID);
		}
		else if(type.getValue() == STNetDevExportFileType.FACE_DATABASE.getValue())
		{
			mapParameter.put("SSRC", exportFaceDatabaseTaskID);
		}
		else if(type.getValue() == STNetDevExportFileType.C34_CAMERA_CONFIG_FILE.getValue())
		{
			mapParameter.put("SSRC", exportC34TaskID);
		}
		else if(type.getValue() == STNetDevExportFileType.MOTION_SENSOR_CONFIG_FILE.getValue())
		{
			mapParameter.put("SSRC", exportMotionSensorTaskID);
		}
		else if(type.getValue() == STNetDevExportFileType.DUBAI_CAR_PLATE_PICTURE.getValue())
		{
			mapParameter.put("SSRC", exportDubaiCardPlatePictureID);
		}
		else if(type.getValue() == STNetDevExportFileType.C28_CAMERA_CONFIG_FILE.getValue())
		{
			mapParameter.put("SSRC", exportCameraConfigTaskID);
		}
		else if(type.getValue() == STNetDevExportFileType.TEMPERATURE_PANEL_CONFIG.getValue())
		{
			mapParameter.put("SSRC", exportTemperaturePanelConfig);
		}
		else if(type.getValue() == STNetDevExportFileType.DSM_CONFIG.getValue())
		{
			mapParameter.put("SSRC", exportDSMConfig);
		}
		else
		{
			return STResponseData.composeResStr(1,("").getBytes(),new WrapLong(0));
		}
		
		mapHashMap.put("PARAMETER", mapParameter);
		
		Gson gson2 = new Gson();
		String jsonData2 = gson2.toJson(mapHashMap);
		
		WrapLong length = new WrapLong(0);
		WrapLong pointlength = new WrapLong(0);
		WrapLong buffLen = new WrapLong(RESPONSE_LENGTH);
		byte[] jsonDataBuff = new byte[RESPONSE_LENGTH];
		
		if(jsonData2.getBytes().length <= buffLen.value)
		{
			for (int i = 0; i < jsonData2.getBytes().length; i++) {
				jsonDataBuff[i] = jsonData2.getBytes()[i];
			}
		}
		long ret = RMNetSDK.NAPIJsonCommand(jsonData1, length, jsonDataBuff, buffLen, pointlength);
		
		return STResponseData.composeResStr(ret,jsonDataBuff,buffLen,pointlength); 
	}

	/**
	 * Starts a file import with REQUESTCTRLEVENT and CMD 1, choosing UPEVENTTYPE from the import
	 * type and always STORAGE 0.
	 */
	public STResponseData importFile(STNetDevImportFileType type)
	{
		if(0 == mDeviceHandle)
		{
			return STResponseData.composeResStr(1,("").getBytes(),new WrapLong(0));
		}
		
		HashMap mapKeyValue=new HashMap();	
		HashMap mapParam = new HashMap();
		
		mapKeyValue.put("KEY", "SENDTODEVICE");
		mapParam.put("HDEV", mDeviceHandle);
		mapParam.put("KEYNAME", "REQUESTCTRLEVENT");
		mapParam.put("TIMEOUT", 20000);
		mapKeyValue.put("PARAM", mapParam);
		
		Gson gson1 = new Gson();
		String jsonData1 = gson1.toJson(mapKeyValue);
		
		HashMap mapHashMap = new HashMap();
		HashMap mapParameter = new HashMap();
		mapHashMap.put("MODULE", "DEVEMM");
		mapHashMap.put("OPERATION", "REQUESTCTRLEVENT");
		mapHashMap.put("SESSION", "");
		
		// importConfigTaskID is also advanced by commonCtrlEventTypeCommond and acceptanceMode.
		// getImportFileProcess and stopTask(STNetDevImportFileType) therefore refer to whichever
		// of the three ran last; the first such call sends 4001.
		importConfigTaskID++;
		mapParameter.put("SSRC", importConfigTaskID);
		mapParameter.put("REQUESTTYPE", 0);
		mapParameter.put("CMD", 1);

		if(type.getValue() == STNetDevImportFileType.CONFIG.getValue())
		{
			mapParameter.put("UPEVENTTYPE", 1);
		}
		else if(type.getValue() == STNetDevImportFileType.GDSCONFIG_FILE.getValue())
		{
			mapParameter.put("UPEVENTTYPE", 128);
		}
		else if(type.getValue() == STNetDevImportFileType.EFENCE_FILE.getValue())
		{
			mapParameter.put("UPEVENTTYPE", 8);
		}
		else if(type.getValue() == STNetDevImportFileType.HWTABLE_FILE.getValue())
		{
			mapParameter.put("UPEVENTTYPE", 512);
		}
		else if(type.getValue() == STNetDevImportFileType.EVIDENCE_FILE.getValue())
		{
			mapParameter.put("UPEVENTTYPE", 16384);
		}
		else if(type.getValue() == STNetDevImportFileType.DRIVER_RESP_SURE.getValue())
		{
			mapParameter.put("UPEVENTTYPE", 2097152);	//0x200000
		}
		else if (type.getValue() == STNetDevImportFileType.C28_CAMERA_CONFIG_FILE.getValue())
		{
			mapParameter.put("UPEVENTTYPE", 4194304);	//0x400000
		}
		else if (type.getValue() == STNetDevImportFileType.C34_CAMERA_CONFIG_FILE.getValue())
		{
			mapParameter.put("UPEVENTTYPE", 16777216);
		}
		else if (type.getValue() == STNetDevImportFileType.MOTION_SENSOR_CONFIG_FILE.getValue())
		{
			mapParameter.put("UPEVENTTYPE", 33554432);
		}
		else if (type.getValue() == STNetDevImportFileType.SCHOOL_BUS_ALARM_MP3_FILE.getValue()) {
			mapParameter.put("UPEVENTTYPE", 67108864);	
		}
		else if (type.getValue() == STNetDevImportFileType.TEMPERATURE_PANEL_CONFIG.getValue())
		{
			// Both temperature panel imports use event code 268435456 and are told apart by PTM: 0
			// for the config, 2 for the audio file.
			mapParameter.put("UPEVENTTYPE", 268435456);
			mapParameter.put("PTM", 0);
		}
		else if (type.getValue() == STNetDevImportFileType.TEMPERATURE_PANEL_AUDIO_FILE.getValue())
		{
			mapParameter.put("UPEVENTTYPE", 268435456);
			mapParameter.put("PTM", 2);
		}
		else if (type.getValue() == STNetDevImportFileType.AI_MP3_FILE.getValue())
		{
			mapParameter.put("UPEVENTTYPE", 536870912);
		}
		else if(type.getValue() == STNetDevImportFileType.P2_PARAM.getValue())
		{
			mapParameter.put("UPEVENTTYPE", 1<<30);// 0x40000000
		}
		else
		{
			// An unlisted import type falls back to UPEVENTTYPE 1, the CONFIG code.
			mapParameter.put("UPEVENTTYPE", 1);
		}
		mapParameter.put("STORAGE", 0);

		mapHashMap.put("PARAMETER", mapParameter);
		
		Gson gson2 = new Gson();
		String jsonData2 = gson2.toJson(mapHashMap);
		
		WrapLong length = new WrapLong(0);
		WrapLong pointlength = new WrapLong(0);
		WrapLong buffLen = new WrapLong(RESPONSE_LENGTH);
		byte[] jsonDataBuff = new byte[RESPONSE_LENGTH];
		
		if(jsonData2.getBytes().length <= buffLen.value)
		{
			for (int i = 0; i < jsonData2.getBytes().length; i++) {
				jsonDataBuff[i] = jsonData2.getBytes()[i];
			}
		}
		long ret = RMNetSDK.NAPIJsonCommand(jsonData1, length, jsonDataBuff, buffLen, pointlength);
		return STResponseData.composeResStr(ret,jsonDataBuff,buffLen,pointlength); 
	}

	/**
	 * Sends a generic control event (CMD 2) whose CTRLEVENTTYPE is the caller's value, with an
	 * SSRC from the import counter so getImportFileProcess can follow it.
	 */
	public STResponseData commonCtrlEventTypeCommond(int value) {
		if (0 == mDeviceHandle) {
			return STResponseData.composeResStr(1, ("").getBytes(),new WrapLong(0));
		}
		HashMap mapKeyValue = new HashMap();
		HashMap mapParam = new HashMap();

		mapKeyValue.put("KEY", "SENDTODEVICE");
		mapParam.put("HDEV", mDeviceHandle);
		mapParam.put("KEYNAME", "REQUESTCTRLEVENT");
		mapParam.put("TIMEOUT", 20000);
		mapKeyValue.put("PARAM", mapParam);

		Gson gson1 = new Gson();
		String jsonData1 = gson1.toJson(mapKeyValue);

		HashMap mapHashMap = new HashMap();
		HashMap mapParameter = new HashMap();
		mapHashMap.put("MODULE", "DEVEMM");
		mapHashMap.put("OPERATION", "REQUESTCTRLEVENT");
		mapHashMap.put("SESSION", "");
		mapParameter.put("CMD", 2);
		mapParameter.put("CTRLEVENTTYPE", value);
		
		importConfigTaskID++;
		mapParameter.put("SSRC", importConfigTaskID);
		mapParameter.put("REQUESTTYPE", 0);
		mapHashMap.put("PARAMETER", mapParameter);

		Gson gson2 = new Gson();
		String jsonData2 = gson2.toJson(mapHashMap);

		WrapLong length = new WrapLong(0);
		WrapLong pointlength = new WrapLong(0);
		WrapLong buffLen = new WrapLong(RESPONSE_LENGTH);
		byte[] jsonDataBuff = new byte[RESPONSE_LENGTH];

		if (jsonData2.getBytes().length <= buffLen.value) {
			for (int i = 0; i < jsonData2.getBytes().length; i++) {
				jsonDataBuff[i] = jsonData2.getBytes()[i];
			}
		}
		long ret = RMNetSDK.NAPIJsonCommand(jsonData1, length, jsonDataBuff,buffLen, pointlength);
		return STResponseData.composeResStr(ret, jsonDataBuff, buffLen,pointlength);

	}

	public STResponseData enterAcceptanceMode()
	{
		// Entering sends ADP CMD 0 with SPD 50; quitAcceptanceMode sends CMD 1 with SPD 0.
		return acceptanceMode(0,50);
	}

	public STResponseData quitAcceptanceMode() {
		return acceptanceMode(1,0);
	}

	/**
	 * Control event type 2 with an ADP sub-object carrying the mode and speed, stamped from the
	 * shared import counter.
	 */
	private STResponseData acceptanceMode(int modeType,int speed) {

		if (0 == mDeviceHandle) {
			return STResponseData.composeResStr(1, ("").getBytes(),new WrapLong(0));
		}
		HashMap mapKeyValue = new HashMap();
		HashMap mapParam = new HashMap();

		mapKeyValue.put("KEY", "SENDTODEVICE");
		mapParam.put("HDEV", mDeviceHandle);
		mapParam.put("KEYNAME", "REQUESTCTRLEVENT");
		mapParam.put("TIMEOUT", 5000);
		mapKeyValue.put("PARAM", mapParam);

		Gson gson1 = new Gson();
		String jsonData1 = gson1.toJson(mapKeyValue);

		HashMap mapHashMap = new HashMap();
		HashMap mapParameter = new HashMap();
		mapHashMap.put("MODULE", "DEVEMM");
		mapHashMap.put("OPERATION", "REQUESTCTRLEVENT");
		mapHashMap.put("SESSION", "");

		mapParameter.put("CMD", 2);
		mapParameter.put("CTRLEVENTTYPE", 2);

		importConfigTaskID++;
		//参数配置
		HashMap dataMemberHashMap= new HashMap();
		dataMemberHashMap.put("CMD", modeType);
		dataMemberHashMap.put("SPD", speed);
		mapParameter.put("ADP", dataMemberHashMap);
		mapParameter.put("SSRC", importConfigTaskID);
		mapParameter.put("REQUESTTYPE", 0);
		mapHashMap.put("PARAMETER", mapParameter);
		
		Gson gson2 = new Gson();
		String jsonData2 = gson2.toJson(mapHashMap);

		WrapLong length = new WrapLong(0);
		WrapLong pointlength = new WrapLong(0);
		WrapLong buffLen = new WrapLong(RESPONSE_LENGTH);
		byte[] jsonDataBuff = new byte[RESPONSE_LENGTH];

		if (jsonData2.getBytes().length <= buffLen.value) {
			for (int i = 0; i < jsonData2.getBytes().length; i++) {
				jsonDataBuff[i] = jsonData2.getBytes()[i];
			}
		}
		long ret = RMNetSDK.NAPIJsonCommand(jsonData1, length, jsonDataBuff,buffLen, pointlength);
		return STResponseData.composeResStr(ret, jsonDataBuff, buffLen,pointlength);
	}

	public STResponseData getImportFileProcess()
	{
		if(0 == mDeviceHandle)
		{
			return STResponseData.composeResStr(1,("").getBytes(),new WrapLong(0));
		}
		
		HashMap mapKeyValue=new HashMap();	
		HashMap mapParam = new HashMap();
		
		mapKeyValue.put("KEY", "SENDTODEVICE");
		mapParam.put("HDEV", mDeviceHandle);
		mapParam.put("KEYNAME", "CTRLEVENTSTATUS");
		mapParam.put("TIMEOUT", 5000);
		mapKeyValue.put("PARAM", mapParam);
		
		Gson gson1 = new Gson();
		String jsonData1 = gson1.toJson(mapKeyValue);
		
		HashMap mapHashMap = new HashMap();
		HashMap mapParameter = new HashMap();
		mapHashMap.put("MODULE", "DEVEMM");
		mapHashMap.put("OPERATION", "CTRLEVENTSTATUS");
		mapHashMap.put("SESSION", "");
		// Uses the counter without advancing it; before any import-family call it sends 4000.
		mapParameter.put("SSRC", importConfigTaskID);
		mapHashMap.put("PARAMETER", mapParameter);
		
		Gson gson2 = new Gson();
		String jsonData2 = gson2.toJson(mapHashMap);
		
		WrapLong length = new WrapLong(0);
		WrapLong pointlength = new WrapLong(0);
		WrapLong buffLen = new WrapLong(RESPONSE_LENGTH);
		byte[] jsonDataBuff = new byte[RESPONSE_LENGTH];
		
		if(jsonData2.getBytes().length <= buffLen.value)
		{
			for (int i = 0; i < jsonData2.getBytes().length; i++) {
				jsonDataBuff[i] = jsonData2.getBytes()[i];
			}
		}
		long ret = RMNetSDK.NAPIJsonCommand(jsonData1, length, jsonDataBuff, buffLen, pointlength);
		
		return STResponseData.composeResStr(ret,jsonDataBuff,buffLen,pointlength); 
	}
	
	/**
	 * Starts an upgrade whose SSRC is derived from the type and index rather than from a counter.
	 */
	public STResponseData upgradeFile(STNetDevUpgradeFileType type, int index)
	{
		if(0 == mDeviceHandle)
		{
			return STResponseData.composeResStr(1,("").getBytes(),new WrapLong(0));
		}
		
		HashMap mapKeyValue=new HashMap();	
		HashMap mapParam = new HashMap();
		
		mapKeyValue.put("KEY", "SENDTODEVICE");
		mapParam.put("HDEV", mDeviceHandle);
		mapParam.put("KEYNAME", "REQUESTCTRLEVENT");
		mapParam.put("TIMEOUT", 5000);
		mapKeyValue.put("PARAM", mapParam);
		
		Gson gson1 = new Gson();
		String jsonData1 = gson1.toJson(mapKeyValue);
		
		HashMap mapHashMap = new HashMap();
		HashMap mapParameter = new HashMap();
		mapHashMap.put("MODULE", "DEVEMM");
		mapHashMap.put("OPERATION", "REQUESTCTRLEVENT");
		mapHashMap.put("SESSION", "");
		
		// This local upgradeTaskID hides the field of the same name, so the shared counter is
		// untouched. The SSRC is the type value plus index, and getUpgradeProcess(type, index)
		// recomputes the same sum to find the task.
		int upgradeTaskID = type.getValue() + index;
		mapParameter.put("SSRC", upgradeTaskID);
		mapParameter.put("REQUESTTYPE", 0);
		mapParameter.put("CMD", 1);
		// IPC sends 16 and CP4 sends 32; every other type here sends 4, along with STORAGE 0 and
		// the index.
		if(type.getValue() == STNetDevUpgradeFileType.UPGRADE_IPC.getValue())
		{
			//IPC 0x10
			mapParameter.put("UPEVENTTYPE", 16);
		}
		else if(type.getValue() == STNetDevUpgradeFileType.UPGRADE_CP4.getValue())
		{
			//CP4 0x20
			mapParameter.put("UPEVENTTYPE", 32);
		}
		else
		{
			mapParameter.put("UPEVENTTYPE", 4);
		}
		mapParameter.put("STORAGE", 0);
		mapParameter.put("INDEX", index);
		
		mapHashMap.put("PARAMETER", mapParameter);
		
		Gson gson2 = new Gson();
		String jsonData2 = gson2.toJson(mapHashMap);
		
		WrapLong length = new WrapLong(0);
		WrapLong pointlength = new WrapLong(0);
		WrapLong buffLen = new WrapLong(RESPONSE_LENGTH);
		byte[] jsonDataBuff = new byte[RESPONSE_LENGTH];
		
		if(jsonData2.getBytes().length <= buffLen.value)
		{
			for (int i = 0; i < jsonData2.getBytes().length; i++) {
				jsonDataBuff[i] = jsonData2.getBytes()[i];
			}
		}
		
		long ret = RMNetSDK.NAPIJsonCommand(jsonData1, length, jsonDataBuff, buffLen, pointlength);
		
		return STResponseData.composeResStr(ret,jsonDataBuff,buffLen,pointlength); 
	}
	
	public STResponseData getUpgradeProcess(STNetDevUpgradeFileType type, int index)
	{
		if(0 == mDeviceHandle)
		{
			return STResponseData.composeResStr(1,("").getBytes(),new WrapLong(0));
		}
		
		HashMap mapKeyValue=new HashMap();	
		HashMap mapParam = new HashMap();
		
		mapKeyValue.put("KEY", "SENDTODEVICE");
		mapParam.put("HDEV", mDeviceHandle);
		mapParam.put("KEYNAME", "CTRLEVENTSTATUS");
		mapParam.put("TIMEOUT", 5000);
		mapKeyValue.put("PARAM", mapParam);
		
		Gson gson1 = new Gson();
		String jsonData1 = gson1.toJson(mapKeyValue);
		
		HashMap mapHashMap = new HashMap();
		HashMap mapParameter = new HashMap();
		mapHashMap.put("MODULE", "DEVEMM");
		mapHashMap.put("OPERATION", "CTRLEVENTSTATUS");
		mapHashMap.put("SESSION", "");
		// Recomputing type value plus index gives the SSRC that upgradeFile(type, index) sent for
		// the same pair.
		int upgradeTaskID = type.getValue() + index;
		mapParameter.put("SSRC", upgradeTaskID);
		mapHashMap.put("PARAMETER", mapParameter);
		
		Gson gson2 = new Gson();
		String jsonData2 = gson2.toJson(mapHashMap);
		
		WrapLong length = new WrapLong(0);
		WrapLong pointlength = new WrapLong(0);
		WrapLong buffLen = new WrapLong(RESPONSE_LENGTH);
		byte[] jsonDataBuff = new byte[RESPONSE_LENGTH];
		
		if(jsonData2.getBytes().length <= buffLen.value)
		{
			for (int i = 0; i < jsonData2.getBytes().length; i++) {
				jsonDataBuff[i] = jsonData2.getBytes()[i];
			}
		}
		long ret = RMNetSDK.NAPIJsonCommand(jsonData1, length, jsonDataBuff, buffLen, pointlength);
		
		return STResponseData.composeResStr(ret,jsonDataBuff,buffLen,pointlength); 
	}
	
	public STResponseData upgradeP2File(STNetDevUpgradeFileType type,STNetDevUpgradeFileType.STNetDeviceP2Type p2Type)
	{
		if(0 == mDeviceHandle)
		{
			return STResponseData.composeResStr(1,("").getBytes(),new WrapLong(0));
		}
		
		HashMap mapKeyValue=new HashMap();	
		HashMap mapParam = new HashMap();
		
		mapKeyValue.put("KEY", "SENDTODEVICE");
		mapParam.put("HDEV", mDeviceHandle);
		mapParam.put("KEYNAME", "REQUESTCTRLEVENT");
		mapParam.put("TIMEOUT", 5000);
		mapKeyValue.put("PARAM", mapParam);
		
		Gson gson1 = new Gson();
		String jsonData1 = gson1.toJson(mapKeyValue);
		
		HashMap mapHashMap = new HashMap();
		HashMap mapParameter = new HashMap();
		mapHashMap.put("MODULE", "DEVEMM");
		mapHashMap.put("OPERATION", "REQUESTCTRLEVENT");
		mapHashMap.put("SESSION", "");
		
		// The SSRC is the upgrade type value plus the P2 type value, matching what
		// getP2UpgradeProcess sends for the same pair.
		int upgradeTaskID = type.getValue() + p2Type.getValue();
		mapParameter.put("SSRC", upgradeTaskID);
		mapParameter.put("REQUESTTYPE", 0);
		mapParameter.put("CMD", 1);
		// UPGRADE_P2 sends 1024, UPGRADE_P2TOF 2048 and anything else 4; the P2 key carries the P2
		// type value in every case.
		if(type.getValue() == STNetDevUpgradeFileType.UPGRADE_P2.getValue())
		{
			mapParameter.put("UPEVENTTYPE", 1024);
		}
		else if(type.getValue() == STNetDevUpgradeFileType.UPGRADE_P2TOF.getValue())
		{
			mapParameter.put("UPEVENTTYPE", 2048);
		}
		else
		{
			mapParameter.put("UPEVENTTYPE", 4);
		}
		mapParameter.put("STORAGE", 0);
		mapParameter.put("P2", p2Type.getValue());
		
		mapHashMap.put("PARAMETER", mapParameter);
		
		Gson gson2 = new Gson();
		String jsonData2 = gson2.toJson(mapHashMap);
		
		WrapLong length = new WrapLong(0);
		WrapLong pointlength = new WrapLong(0);
		WrapLong buffLen = new WrapLong(RESPONSE_LENGTH);
		byte[] jsonDataBuff = new byte[RESPONSE_LENGTH];
		
		if(jsonData2.getBytes().length <= buffLen.value)
		{
			for (int i = 0; i < jsonData2.getBytes().length; i++) {
				jsonDataBuff[i] = jsonData2.getBytes()[i];
			}
		}
		
		long ret = RMNetSDK.NAPIJsonCommand(jsonData1, length, jsonDataBuff, buffLen, pointlength);
		
		return STResponseData.composeResStr(ret,jsonDataBuff,buffLen,pointlength); 
	}

    public STResponseData getP2UpgradeProcess(STNetDevUpgradeFileType dt,
            STNetDevUpgradeFileType.STNetDeviceP2Type p2) {
        if (0L == mDeviceHandle) {
            return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
        }

        HashMap<String, Object> json = new HashMap<String, Object>();
        HashMap<String, Object> subjson = new HashMap<String, Object>();
        json.put("KEY", "SENDTODEVICE");
        subjson.put("HDEV", mDeviceHandle);
        subjson.put("KEYNAME", "CTRLEVENTSTATUS");
        subjson.put("TIMEOUT", 5000);
        json.put("PARAM", subjson);

        Gson gson = new Gson();
        String operation = gson.toJson(json);

        HashMap<String, Object> parammapstr = new HashMap<String, Object>();
        HashMap<String, Object> parammap = new HashMap<String, Object>();
        parammapstr.put("MODULE", "DEVEMM");
        parammapstr.put("OPERATION", "CTRLEVENTSTATUS");
        parammapstr.put("SESSION", "");
        // Rebuilds the type-plus-P2 sum used by upgradeP2File, without touching any counter.
        parammap.put("SSRC", dt.getValue() + p2.getValue());
        parammapstr.put("PARAMETER", parammap);

        String params = gson.toJson(parammapstr);
        WrapLong handle = new WrapLong(0L);
        WrapLong result = new WrapLong(0L);
        final long maxBuffer = RESPONSE_LENGTH;
        WrapLong resultbuffer = new WrapLong(maxBuffer);
        byte[] buffer = new byte[(int) maxBuffer];

        if (params.getBytes().length <= resultbuffer.value) {
            for (int i = 0; i < params.getBytes().length; ++i) {
                buffer[i] = params.getBytes()[i];
            }
        }

        return STResponseData.composeResStr(RMNetSDK.NAPIJsonCommand(operation, handle, buffer, resultbuffer, result),
                buffer, resultbuffer, result);
    }

    public int upgradeMultiCenwenPanel(int panelMask) {
        HashMap<String, Object> map = new HashMap<>();
        // PTMASK travels in the parameter block that sendCommonUpgradeCommond fills; for this type
        // it also adds PTM 4. Only the error code of the response is returned.
        map.put("PTMASK", panelMask);
        STResponseData data = sendCommonUpgradeCommond(STNetDevUpgradeFileType.UPGRADE_TEMPERATURE_PANEL, map);
        return data.getError();
    }

    public int upgradeMultiChanneledSLAV(int channelMask, int[] acoustoMaskArray) {
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> subMap = new HashMap<>();
        // The channel mask and the per-channel mask array go in an ACOUSTOUI sub-object, and Gson
        // writes the int array as a JSON array.
        map.put("ACOUSTOUI", subMap);
        subMap.put("CHNMASK", channelMask);
        subMap.put("ACOUSTOMASK", acoustoMaskArray);
        STResponseData data = sendCommonUpgradeCommond(STNetDevUpgradeFileType.UPGRADE_SLALARM, map);
        return data.getError();
    }

    /**
     * Fills the caller's map in place with SSRC, REQUESTTYPE, CMD, STORAGE and an UPEVENTTYPE
     * chosen from dt, then sends it as the PARAMETER of a REQUESTCTRLEVENT. The map keeps these
     * keys after the call. Without a handle it returns code 1 before touching the map.
     */
    private STResponseData sendCommonUpgradeCommond(STNetDevUpgradeFileType dt, HashMap<String, Object> upgradeUiMap) {
        if (0L == mDeviceHandle) {
            return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
        }

        HashMap<String, Object> json = new HashMap<String, Object>();
        HashMap<String, Object> subjson = new HashMap<String, Object>();
        json.put("KEY", "SENDTODEVICE");
        subjson.put("HDEV", mDeviceHandle);
        subjson.put("KEYNAME", "REQUESTCTRLEVENT");
        subjson.put("TIMEOUT", 5000);
        json.put("PARAM", subjson);

        Gson gson = new Gson();
        String operation = gson.toJson(json);

        HashMap<String, Object> parammapstr = new HashMap<String, Object>();
        parammapstr.put("MODULE", "DEVEMM");
        parammapstr.put("OPERATION", "REQUESTCTRLEVENT");
        parammapstr.put("SESSION", "");
        // The SSRC is taken before the counter moves on. The first upgrade sends 10000 and the
        // field then holds 10001, which getUpgradeProcess(dt) reduces by one to reach it.
        upgradeUiMap.put("SSRC", upgradeTaskID);
        upgradeTaskID++;
        upgradeUiMap.put("REQUESTTYPE", 0);
        upgradeUiMap.put("CMD", 1);
        if (dt.getValue() == STNetDevUpgradeFileType.UPGRADE_IPC.getValue()) {
            upgradeUiMap.put("UPEVENTTYPE", 0x10);
        } else if (dt.getValue() == STNetDevUpgradeFileType.UPGRADE_CP4.getValue()) {
            upgradeUiMap.put("UPEVENTTYPE", 0x20);
        } else if (dt.getValue() == STNetDevUpgradeFileType.UPGRADE_4G.getValue()) {
            upgradeUiMap.put("UPEVENTTYPE", 0x40);
        } else if (dt.getValue() == STNetDevUpgradeFileType.UPGRADE_GDS.getValue()) {
            upgradeUiMap.put("UPEVENTTYPE", 0x100);
        } else if (dt.getValue() == STNetDevUpgradeFileType.UPGRADE_OBD.getValue()) {
            upgradeUiMap.put("UPEVENTTYPE", 0x1000);
        } else if (dt.getValue() == STNetDevUpgradeFileType.UPGRADE_RWATCH.getValue()) {
            upgradeUiMap.put("UPEVENTTYPE", 0x2000);
        } else if (dt.getValue() == STNetDevUpgradeFileType.UPGRADE_PRINTER.getValue()) {
            upgradeUiMap.put("UPEVENTTYPE", 0x8000);
        } else if (dt.getValue() == STNetDevUpgradeFileType.UPGRADE_DSM_PARAM.getValue()) {
            upgradeUiMap.put("UPEVENTTYPE", 0x00010000);
        } else if (dt.getValue() == STNetDevUpgradeFileType.UPGRADE_SERVER_PARAM.getValue()) {
            upgradeUiMap.put("UPEVENTTYPE", 0x00020000);
        } else if (dt.getValue() == STNetDevUpgradeFileType.UPGRADE_IPC_PARAM.getValue()) {
            upgradeUiMap.put("UPEVENTTYPE", 0x00040000);
        } else if (dt.getValue() == STNetDevUpgradeFileType.UPGRADE_CANBOX.getValue()) {
            upgradeUiMap.put("UPEVENTTYPE", 0x00080000);
        } else if (dt.getValue() == STNetDevUpgradeFileType.UPGRADE_SLALARM.getValue()) {
            upgradeUiMap.put("UPEVENTTYPE", 0x00100000);
        } else if (dt.getValue() == STNetDevUpgradeFileType.UPGRADE_GPS.getValue()) {
            upgradeUiMap.put("UPEVENTTYPE", 0x00800000);
        } else if (dt.getValue() == STNetDevUpgradeFileType.UPGRADE_CONTROL_BOX.getValue()) {
            upgradeUiMap.put("UPEVENTTYPE", 0x08000000);
        } else if (dt.getValue() == STNetDevUpgradeFileType.UPGRADE_TEMPERATURE_PANEL.getValue()) {
            upgradeUiMap.put("UPEVENTTYPE", 0x10000000);
            // The temperature panel type adds PTM 4, while restoreTemperturePanelPwd sends the
            // same event code with PTM 3.
            upgradeUiMap.put("PTM", 4);
        } else {
            // Types without a branch send 4, the same code upgradeFile(type, index) uses for its
            // default.
            upgradeUiMap.put("UPEVENTTYPE", 4);
        }
        upgradeUiMap.put("STORAGE", 0);
        parammapstr.put("PARAMETER", upgradeUiMap);

        String params = gson.toJson(parammapstr);
        WrapLong handle = new WrapLong(0L);
        WrapLong result = new WrapLong(0L);
        final long maxBuffer = RESPONSE_LENGTH;
        WrapLong resultbuffer = new WrapLong(maxBuffer);
        byte[] buffer = new byte[(int) maxBuffer];

        if (params.getBytes().length <= resultbuffer.value) {
            for (int i = 0; i < params.getBytes().length; ++i) {
                buffer[i] = params.getBytes()[i];
            }
        }
        return STResponseData.composeResStr(RMNetSDK.NAPIJsonCommand(operation, handle, buffer, resultbuffer, result),
                buffer, resultbuffer, result);
    }

    /**
     * Generic upgrade with an empty extra map; all request fields come from
     * sendCommonUpgradeCommond.
     */
    public STResponseData upgradeFile(STNetDevUpgradeFileType dt) {
        HashMap<String, Object> map = new HashMap<>();
        return sendCommonUpgradeCommond(dt, map);
    }

    /* RWatch升级 */
    public STResponseData upgradeRwatch(int dt, int masktypechannel) {
        // RWatch upgrade built outside sendCommonUpgradeCommond but stamped from the same counter.
        // It uses UPEVENTTYPE 0x2000 and an RWUI sub-object holding the channel mask and dt.
        if (0L == mDeviceHandle) {
            return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
        }

        HashMap<String, Object> json = new HashMap<String, Object>();
        HashMap<String, Object> subjson = new HashMap<String, Object>();
        json.put("KEY", "SENDTODEVICE");
        subjson.put("HDEV", mDeviceHandle);
        subjson.put("KEYNAME", "REQUESTCTRLEVENT");
        subjson.put("TIMEOUT", 5000);
        json.put("PARAM", subjson);

        Gson gson = new Gson();
        String operation = gson.toJson(json);

        HashMap<String, Object> hashmapparam = new HashMap<String, Object>();
        HashMap<String, Object> parammap = new HashMap<String, Object>();
        HashMap<String, Object> rwatchmap = new HashMap<String, Object>();
        hashmapparam.put("MODULE", "DEVEMM");
        hashmapparam.put("OPERATION", "REQUESTCTRLEVENT");
        hashmapparam.put("SESSION", "");
        parammap.put("SSRC", upgradeTaskID);
        upgradeTaskID++;
        parammap.put("REQUESTTYPE", 0);
        parammap.put("CMD", 1);
        parammap.put("UPEVENTTYPE", 0x00002000);
        rwatchmap.put("CHNMASK", masktypechannel);
        rwatchmap.put("DT", dt);
        parammap.put("RWUI", rwatchmap);
        parammap.put("STORAGE", 0);
        hashmapparam.put("PARAMETER", parammap);

        String params = gson.toJson(hashmapparam);
        WrapLong handle = new WrapLong(0L);
        WrapLong result = new WrapLong(0L);
        final long maxBuffer = RESPONSE_LENGTH;
        WrapLong resultbuffer = new WrapLong(maxBuffer);
        byte[] buffer = new byte[(int) maxBuffer];

        if (params.getBytes().length <= resultbuffer.value) {
            for (int i = 0; i < params.getBytes().length; ++i) {
                buffer[i] = params.getBytes()[i];
            }
        }
        return STResponseData.composeResStr(RMNetSDK.NAPIJsonCommand(operation, handle, buffer, resultbuffer, result),
                buffer, resultbuffer, result);
    }

    /* 查询升级进度 */
    public STResponseData getUpgradeProcess(STNetDevUpgradeFileType dt) {
        if (0L == mDeviceHandle) {
            return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
        }

        HashMap<String, Object> json = new HashMap<String, Object>();
        HashMap<String, Object> subjson = new HashMap<String, Object>();
        json.put("KEY", "SENDTODEVICE");
        subjson.put("HDEV", mDeviceHandle);
        subjson.put("KEYNAME", "CTRLEVENTSTATUS");
        subjson.put("TIMEOUT", 5000);
        json.put("PARAM", subjson);

        Gson gson = new Gson();
        String operation = gson.toJson(json);

        // Progress refers to the latest task stamped from upgradeTaskID, whichever of
        // sendCommonUpgradeCommond, upgradeRwatch or restoreTemperturePanelPwd sent it.
        HashMap<String, Object> parammapstr = new HashMap<String, Object>();
        HashMap<String, Object> parammap = new HashMap<String, Object>();
        parammapstr.put("MODULE", "DEVEMM");
        parammapstr.put("OPERATION", "CTRLEVENTSTATUS");
        parammapstr.put("SESSION", "");
        parammap.put("SSRC", upgradeTaskID - 1); // 升级命令发送后ID已加1
        parammapstr.put("PARAMETER", parammap);

        String params = gson.toJson(parammapstr);
        WrapLong handle = new WrapLong(0L);
        WrapLong result = new WrapLong(0L);
        final long maxBuffer = RESPONSE_LENGTH;
        WrapLong resultbuffer = new WrapLong(maxBuffer);
        byte[] buffer = new byte[(int) maxBuffer];

        if (params.getBytes().length <= resultbuffer.value) {
            for (int i = 0; i < params.getBytes().length; ++i) {
                buffer[i] = params.getBytes()[i];
            }
        }

        return STResponseData.composeResStr(RMNetSDK.NAPIJsonCommand(operation, handle, buffer, resultbuffer, result),
                buffer, resultbuffer, result);
    }

    /* 停止导出 */
    public int stopTask(STNetDevExportFileType et) {
        if (0L == mDeviceHandle) {
            return 1;
        }
        HashMap<String, Object> sendMap = new HashMap<String, Object>();
        HashMap<String, Object> sendStrMap = new HashMap<String, Object>();
        sendMap.put("KEY", "SENDTODEVICE");
        sendStrMap.put("HDEV", mDeviceHandle);
        sendStrMap.put("KEYNAME", "REQUESTCTRLEVENT");
        sendStrMap.put("TIMEOUT", 5000);
        sendMap.put("PARAM", sendStrMap);

        Gson gson = new Gson();
        String operation = gson.toJson(sendMap);

        HashMap<String, Object> parammapstr = new HashMap<String, Object>();
        HashMap<String, Object> parammap = new HashMap<String, Object>();
        parammapstr.put("MODULE", "DEVEMM");
        parammapstr.put("OPERATION", "REQUESTCTRLEVENT");
        parammapstr.put("SESSION", "");
        // ret stays -1 for export types not listed, such as EFENCE_FILE or P2_PARAM, and the
        // method then returns -1 without sending. Listed types resend their counter with
        // REQUESTTYPE 1, where the start calls send 0.
        int ret = -1;

        if (et.getValue() == STNetDevExportFileType.ALARM.getValue()) {
            parammap.put("SSRC", alarmLogTaskID);
            ret = 0;
        } else if (et.getValue() == STNetDevExportFileType.BLACKBOX.getValue()) {
            parammap.put("SSRC", blackBoxTaskID);
            ret = 0;
        } else if (et.getValue() == STNetDevExportFileType.CONFIG.getValue()) {
            parammap.put("SSRC", exportConfigTaskID);
            ret = 0;
        } else if (et.getValue() == STNetDevExportFileType.IMAGE.getValue()) {
            parammap.put("SSRC", exportImageTaskID);
            ret = 0;
        } else if (et.getValue() == STNetDevExportFileType.USER.getValue()) {
            parammap.put("SSRC", userLogTaskID);
            ret = 0;
        } else if (et.getValue() == STNetDevExportFileType.USER_1062_CUSTOM.getValue()) {
            parammap.put("SSRC", userLog1062TaskID);
            ret = 0;
        } else if (et.getValue() == STNetDevExportFileType.MEATDATA.getValue()) {
            parammap.put("SSRC", exportMetalDataTaskID);
            ret = 0;
        } else if (et.getValue() == STNetDevExportFileType.ROUTERLOG.getValue()) {
            parammap.put("SSRC", dialLogTaskID);
            ret = 0;
        } else if (et.getValue() == STNetDevExportFileType.EVIDENCE_DATA_FILE.getValue()) {
            parammap.put("SSRC", exportEvidenceDataTaskID);
            ret = 0;
        } else if (et.getValue() == STNetDevExportFileType.FACE_DATABASE.getValue()) {
            parammap.put("SSRC", exportFaceDatabaseTaskID);
            ret = 0;
        } else if (et.getValue() == STNetDevExportFileType.C34_CAMERA_CONFIG_FILE.getValue()) {
            parammap.put("SSRC", exportC34TaskID);
            ret = 0;
        } else if (et.getValue() == STNetDevExportFileType.MOTION_SENSOR_CONFIG_FILE.getValue()) {
            parammap.put("SSRC", exportMotionSensorTaskID);
            ret = 0;
        } else if (et.getValue() == STNetDevExportFileType.DUBAI_CAR_PLATE_PICTURE.getValue()) {
            parammap.put("SSRC", exportDubaiCardPlatePictureID);
            ret = 0;
        } else if (et.getValue() == STNetDevExportFileType.TEMPERATURE_PANEL_CONFIG.getValue()) {
            parammap.put("SSRC", exportTemperaturePanelConfig);
            ret = 0;
        }

        if (ret == 0) {
            parammap.put("REQUESTTYPE", 1);
            parammapstr.put("PARAMETER", parammap);
        } else {
            return ret;
        }

        String params = gson.toJson(parammapstr);
        WrapLong handle = new WrapLong(0L);
        WrapLong result = new WrapLong(0L);
        final long maxBuffer = RESPONSE_LENGTH;
        WrapLong resultbuffer = new WrapLong(maxBuffer);
        byte[] buffer = new byte[(int) maxBuffer];

        if (params.getBytes().length <= resultbuffer.value) {
            for (int i = 0; i < params.getBytes().length; ++i) {
                buffer[i] = params.getBytes()[i];
            }
        }

        // Returns the raw SDK code; the reply left in buffer is not returned.
        return (int) RMNetSDK.NAPIJsonCommand(operation, handle, buffer, resultbuffer, result);
    }

    public int stopTask(STNetDevImportFileType et) {
        if (0L == mDeviceHandle) {
            return 1;
        }
        HashMap<String, Object> sendMap = new HashMap<String, Object>();
        HashMap<String, Object> sengStrMap = new HashMap<String, Object>();
        sendMap.put("KEY", "SENDTODEVICE");
        sengStrMap.put("HDEV", mDeviceHandle);
        sengStrMap.put("KEYNAME", "REQUESTCTRLEVENT");
        sengStrMap.put("TIMEOUT", 5000);
        sendMap.put("PARAM", sengStrMap);

        Gson gson = new Gson();
        String operation = gson.toJson(sendMap);

        HashMap<String, Object> parammapstr = new HashMap<String, Object>();
        HashMap<String, Object> parammap = new HashMap<String, Object>();
        parammapstr.put("MODULE", "DEVEMM");
        parammapstr.put("OPERATION", "REQUESTCTRLEVENT");
        parammapstr.put("SESSION", "");
        // Only CONFIG imports are handled here; any other type returns -1 without sending. The
        // counter it sends may belong to a later commonCtrlEventTypeCommond or acceptanceMode
        // call.
        if (et.getValue() == STNetDevImportFileType.CONFIG.getValue()) {
            parammap.put("SSRC", importConfigTaskID);
        } else {
            return -1;
        }
        parammap.put("REQUESTTYPE", 1);
        parammapstr.put("PARAMETER", parammap);

        String params = gson.toJson(parammapstr);
        WrapLong handle = new WrapLong(0L);
        WrapLong result = new WrapLong(0L);
        final long maxBuffer = RESPONSE_LENGTH;
        WrapLong resultbuffer = new WrapLong(maxBuffer);
        byte[] buffer = new byte[(int) maxBuffer];

        if (params.getBytes().length <= resultbuffer.value) {
            for (int i = 0; i < params.getBytes().length; ++i) {
                buffer[i] = params.getBytes()[i];
            }
        }

        return (int) RMNetSDK.NAPIJsonCommand(operation, handle, buffer, resultbuffer, result);
    }

    public int stopTask(STNetDevBackupType et) {
        if (0L == mDeviceHandle) {
            return 1;
        }
        HashMap<String, Object> sendMap = new HashMap<String, Object>();
        HashMap<String, Object> sendStrMap = new HashMap<String, Object>();
        sendMap.put("KEY", "SENDTODEVICE");
        sendStrMap.put("HDEV", mDeviceHandle);
        sendStrMap.put("KEYNAME", "REQUESTCTRLEVENT");
        sendStrMap.put("TIMEOUT", 5000);
        sendMap.put("PARAM", sendStrMap);

        Gson gson = new Gson();
        String operation = gson.toJson(sendMap);

        HashMap<String, Object> parammapstr = new HashMap<String, Object>();
        HashMap<String, Object> parammap = new HashMap<String, Object>();
        parammapstr.put("MODULE", "DEVEMM");
        parammapstr.put("OPERATION", "REQUESTCTRLEVENT");
        parammapstr.put("SESSION", "");
        // All six backup kinds share exportRecordTaskID, so each of them targets the latest
        // backup; any other value returns -1.
        if (et.getValue() == STNetDevBackupType.ALL.getValue() ||
                et.getValue() == STNetDevBackupType.AVI.getValue() ||
                et.getValue() == STNetDevBackupType.BLACKBOX.getValue() ||
                et.getValue() == STNetDevBackupType.RECORDFILE.getValue() ||
                et.getValue() == STNetDevBackupType.FTP.getValue() ||
                et.getValue() == STNetDevBackupType.MP4.getValue())
        {
            parammap.put("SSRC", exportRecordTaskID);
        } else {
            return -1;
        }
        parammap.put("REQUESTTYPE", 1);
        parammapstr.put("PARAMETER", parammap);

        String params = gson.toJson(parammapstr);
        WrapLong handle = new WrapLong(0L);
        WrapLong result = new WrapLong(0L);
        final long maxBuffer = RESPONSE_LENGTH;
        WrapLong resultbuffer = new WrapLong(maxBuffer);
        byte[] buffer = new byte[(int) maxBuffer];

        if (params.getBytes().length <= resultbuffer.value) {
            for (int i = 0; i < params.getBytes().length; ++i) {
                buffer[i] = params.getBytes()[i];
            }
        }

        return (int) RMNetSDK.NAPIJsonCommand(operation, handle, buffer, resultbuffer, result);
    }

    /**
     * Sent as a temperature panel upload event (0x10000000) with PTM 3 and stamped from the shared
     * upgrade counter, so getUpgradeProcess(dt) can follow it.
     */
    public STResponseData restoreTemperturePanelPwd() {
        if (0L == mDeviceHandle) {
            return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
        }

        HashMap<String, Object> json = new HashMap<String, Object>();
        HashMap<String, Object> subjson = new HashMap<String, Object>();
        json.put("KEY", "SENDTODEVICE");
        subjson.put("HDEV", mDeviceHandle);
        subjson.put("KEYNAME", "REQUESTCTRLEVENT");
        subjson.put("TIMEOUT", 5000);
        json.put("PARAM", subjson);

        Gson gson = new Gson();
        String operation = gson.toJson(json);

        HashMap<String, Object> parammapstr = new HashMap<String, Object>();
        HashMap<String, Object> parammap = new HashMap<String, Object>();
        parammapstr.put("MODULE", "DEVEMM");
        parammapstr.put("OPERATION", "REQUESTCTRLEVENT");
        parammapstr.put("SESSION", "");

        parammap.put("SSRC", upgradeTaskID);
        upgradeTaskID++;
        parammap.put("REQUESTTYPE", 0);
        parammap.put("CMD", 1);
        parammap.put("UPEVENTTYPE", 0x10000000);
        parammap.put("PTM", 3);
        parammap.put("STORAGE", 0);
        parammapstr.put("PARAMETER", parammap);

        String params = gson.toJson(parammapstr);
        WrapLong handle = new WrapLong(0L);
        WrapLong result = new WrapLong(0L);
        final long maxBuffer = RESPONSE_LENGTH;
        WrapLong resultbuffer = new WrapLong(maxBuffer);
        byte[] buffer = new byte[(int) maxBuffer];

        if (params.getBytes().length <= resultbuffer.value) {
            for (int i = 0; i < params.getBytes().length; ++i) {
                buffer[i] = params.getBytes()[i];
            }
        }
        return STResponseData.composeResStr(RMNetSDK.NAPIJsonCommand(operation, handle, buffer, resultbuffer, result),
                buffer, resultbuffer, result);
    }

    /* 格式化硬盘 */
    public STResponseData formatDisk(int storageId, STNetDevFormatType type) {
        if (0L == mDeviceHandle) {
            return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
        }

        HashMap<String, Object> json = new HashMap<String, Object>();
        HashMap<String, Object> subjson = new HashMap<String, Object>();
        json.put("KEY", "STORAGEMANAGE");
        subjson.put("HDEV", mDeviceHandle);
        // storageId becomes a one-bit mask: 0 gives 1 and 3 gives 8. Java keeps only the low five
        // bits of an int shift count, so 32 wraps back to 1. CMDTYPE 2 and the format type go with
        // it.
        subjson.put("STORAGEINDEX", 1 << storageId);
        subjson.put("CMDTYPE", 2);
        subjson.put("FORMATTYPE", type.getValue());
        json.put("PARAM", subjson);

        Gson gson = new Gson();
        String operation = gson.toJson(json);

        WrapLong handle = new WrapLong(0L);
        WrapLong result = new WrapLong(0L);
        final long maxBuffer = RESPONSE_LENGTH;
        WrapLong resultbuffer = new WrapLong(maxBuffer);
        byte[] buffer = new byte[(int) maxBuffer];

        return STResponseData.composeResStr(RMNetSDK.NAPIJsonCommand(operation, handle, buffer, resultbuffer, result),
                buffer, resultbuffer, result);
    }

    /* 获取IPC版本号 */
    public STResponseData getIPCVersionsIndex(int index) {
        if (0L == mDeviceHandle) {
            return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
        }

        HashMap<String, Object> json = new HashMap<String, Object>();
        HashMap<String, Object> subjson = new HashMap<String, Object>();
        json.put("KEY", "SENDTODEVICE");
        subjson.put("HDEV", mDeviceHandle);
        subjson.put("KEYNAME", "GETIPCVERS");
        subjson.put("TIMEOUT", 5000);
        json.put("PARAM", subjson);

        Gson gson = new Gson();
        String operation = gson.toJson(json);

        HashMap<String, Object> parammapstr = new HashMap<String, Object>();
        HashMap<String, Object> parammap = new HashMap<String, Object>();
        parammapstr.put("MODULE", "DEVEMM");
        parammapstr.put("OPERATION", "GETIPCVERS");
        parammapstr.put("SESSION", "");
        // Passing -1 leaves INDEX out of the request; any other value is sent as given.
        if (-1 != index) {
            parammap.put("INDEX", index);
        }
        parammapstr.put("PARAMETER", parammap);

        String params = gson.toJson(parammapstr);
        WrapLong handle = new WrapLong(0L);
        WrapLong result = new WrapLong(0L);
        final long maxBuffer = RESPONSE_LENGTH;
        WrapLong resultbuffer = new WrapLong(maxBuffer);
        byte[] buffer = new byte[(int) maxBuffer];

        if (params.getBytes().length <= resultbuffer.value) {
            for (int i = 0; i < params.getBytes().length; ++i) {
                buffer[i] = params.getBytes()[i];
            }
        }

        return STResponseData.composeResStr(RMNetSDK.NAPIJsonCommand(operation, handle, buffer, resultbuffer, result),
                buffer, resultbuffer, result);
    }

	public STResponseData getUpgradefileInfo(STNetDevUpgradeFileType type) {
		if(0 == mDeviceHandle)
			return STResponseData.composeResStr(1, new byte[0], new WrapLong(0));
		Map<String, Object> map = new HashMap<>();
		Map<String, Object> submap = new HashMap<>();
		map.put("KEY", "SENDTODEVICE");
		submap.put("HDEV", mDeviceHandle);
		submap.put("KEYNAME", "GETVERBYUSED");

		submap.put("TIMEOUT", 5000);
		map.put("PARAM", submap);
		Gson gson = new Gson();
		String json = gson.toJson(map);
		
		Map<String, Object> submap1 = new HashMap<>();
		Map<String, Object> subsubmap = new HashMap<>();
		submap1.put("MODULE","DEVEMM");
		submap1.put("OPERATION","GETVERBYUSED");
		submap1.put("SESSION","");
		// Every type except CP4 asks for INDEX 1; CP4 sends an empty parameter object.
		if (type != STNetDevUpgradeFileType.UPGRADE_CP4) {
			subsubmap.put("INDEX", 1);
		}
		submap1.put("PARAMETER",subsubmap);
		String json2 = gson.toJson(submap1);
		WrapLong pulRet = new WrapLong(0);
		WrapLong pulOutLen = new WrapLong(0);
		WrapLong ulRetLen = new WrapLong(RESPONSE_LENGTH);
		byte[] pData = new byte[RESPONSE_LENGTH];
		// the device command is passed in the same buffer that receives the reply
		if (json2.getBytes().length <= ulRetLen.value) {
			for (int i = 0; i < json2.getBytes().length; i++) {
				pData[i] = json2.getBytes()[i];
			}
		}
		long result = RMNetSDK.NAPIJsonCommand(json, pulRet, pData, ulRetLen, pulOutLen);
		return STResponseData.composeResStr(result, pData, ulRetLen, pulOutLen);
	}

	public STResponseData setRecordLock(boolean lock, long channel, STEnumType.STStreamType streamType,String[] startTime,String[] endTime) {
		if(0 == mDeviceHandle)
			return STResponseData.composeResStr(1, new byte[0], new WrapLong(0));
		Map<String, Object> map = new HashMap<>();
		Map<String, Object> submap = new HashMap<>();
		map.put("KEY", "SENDTODEVICE");
		submap.put("HDEV", mDeviceHandle);
		submap.put("KEYNAME", "SETLOCK");

		submap.put("TIMEOUT", 5000);
		map.put("PARAM", submap);
		Gson gson = new Gson();
		String json = gson.toJson(map);
		Map<String, Object> submap1 = new HashMap<>();
		Map<String, Object> subsubmap = new HashMap<>();
		submap1.put("MODULE","STORM");
		submap1.put("OPERATION","SETLOCK");
		submap1.put("SESSION","");
		// lock true sends LOCKTYPE 1 and false sends 0. The request goes to the STORM module, with
		// FILETYPE fixed at 0.
		if (lock) {
			subsubmap.put("LOCKTYPE", 1);
		}
		else
		{
			subsubmap.put("LOCKTYPE", 0);
		}
		subsubmap.put("FILETYPE",0);
		subsubmap.put("CHANNEL",channel);
		subsubmap.put("STREAMTYPE",streamType.getValue());
		// The start and end arrays are written as JSON string arrays; their lengths are not
		// compared here.
		subsubmap.put("STIME",startTime);
		subsubmap.put("ETIME",endTime);

		submap1.put("PARAMETER",subsubmap);
		String json2 = gson.toJson(submap1);
		WrapLong pulRet = new WrapLong(0);
		WrapLong pulOutLen = new WrapLong(0);
		WrapLong ulRetLen = new WrapLong(RESPONSE_LENGTH);
		byte[] pData = new byte[RESPONSE_LENGTH];
		if (json2.getBytes().length <= ulRetLen.value) {
			for (int i = 0; i < json2.getBytes().length; i++) {
				pData[i] = json2.getBytes()[i];
			}
		}
		long result = RMNetSDK.NAPIJsonCommand(json, pulRet, pData, ulRetLen, pulOutLen);
		return STResponseData.composeResStr(result, pData, ulRetLen, pulOutLen);
	}


	public int openTalk(boolean bRecord)
    {
        // Defaults to channel flag 1 (only the lowest bit set) and the microphone source.
        return openTalk(bRecord,1, STTalkVoiceSource.VOICE_SOURCE_MIC);
    }

	public int openTalk(boolean bRecord,long channelFlag,STTalkVoiceSource source) {

		if(0 == mDeviceHandle)
			return 1;
		Map<String, Object> map = new HashMap<>();
		Map<String, Object> submap = new HashMap<>();
		submap.put("HDEV", mDeviceHandle);
		// CHNBIT is the long bit set from the caller, and BRECORD is 1 when bRecord is true.
		submap.put("CHNBIT",channelFlag);
		submap.put("SOURCE",source.getValue());
		submap.put("BRECORD", bRecord?1:0);
		map.put("KEY","TALKSTART");
		map.put("PARAM",submap);
		Gson gson = new Gson();
		String json = gson.toJson(map);
		WrapLong pulRet = new WrapLong(0);
		WrapLong pulOutLen = new WrapLong(0);
		WrapLong ulRetLen = new WrapLong(RESPONSE_LENGTH);
		byte[] pData = new byte[RESPONSE_LENGTH];
		long result = RMNetSDK.NAPIJsonCommand(json, pulRet, pData, ulRetLen, pulOutLen);
        Log.d(TAG, "openTalk return = " + result + "pulRet = " + pulRet);
		return (int)result;
	}

	public int closeTalk() {

		// TALKSTOP needs only the handle; the result code is logged and returned.
		if(0 == mDeviceHandle)
			return 1;
		Map<String, Object> map = new HashMap<>();
		Map<String, Object> submap = new HashMap<>();
		submap.put("HDEV", mDeviceHandle);
		map.put("KEY","TALKSTOP");
		map.put("PARAM",submap);
		Gson gson = new Gson();
		String json = gson.toJson(map);
		WrapLong pulRet = new WrapLong(0);
		WrapLong pulOutLen = new WrapLong(0);
		WrapLong ulRetLen = new WrapLong(RESPONSE_LENGTH);
		byte[] pData = new byte[RESPONSE_LENGTH];
		long result = RMNetSDK.NAPIJsonCommand(json, pulRet, pData, ulRetLen, pulOutLen);
        Log.d(TAG, "stopTalk return = " + result + "pulRet = " + pulRet);
		return (int)result;
	}

	public STResponseData sendSMSToDevice(int DstCount,STNetDevSMSType.STNetSMSType type, STNetDevSMSType.STNetSMSFlagType broadcastSMS, String SMSInfo, int Time) {
		if(0 == mDeviceHandle)
			return STResponseData.composeResStr(1, new byte[0], new WrapLong(0));
		Map<String, Object> map = new HashMap<>();
		Map<String, Object> submap = new HashMap<>();
		map.put("KEY","SENDTODEVICE");
		submap.put("HDEV", mDeviceHandle);
		submap.put("KEYNAME", "SMS");
		// DEVID prefers mDeviceInfo.deviceID and otherwise uses the device IP of the login
		// description. With neither set, the key is left out.
		if(mDeviceInfo!=null) {
			submap.put("DEVID", mDeviceInfo.deviceID);
		}else if(rmBaseDeviceInfo!=null){
			submap.put("DEVID", ((PlatformBaseDeviceInfo) rmBaseDeviceInfo).getDeviceIp());
		}
		submap.put("TIMEOUT",5000);
		map.put("PARAM",submap);
		Gson gson = new Gson();
		String json = gson.toJson(map);
		Map<String, Object> submap1 = new HashMap<>();
		Map<String, Object> subsubmap1 = new HashMap<>();
		submap1.put("MODULE","DEVEMM");
		submap1.put("OPERATION","SMS");
		subsubmap1.put("COUNT",DstCount);
		subsubmap1.put("TYPE",type.getValue());
		subsubmap1.put("MSG",SMSInfo);
		// SRIAL and SN are fixed at 0 and 100; COUNT, TYPE, MSG, TIME and FLAG come from the
		// caller.
		subsubmap1.put("SRIAL",0);
		subsubmap1.put("SN",100);
		subsubmap1.put("TIME",Time);
		subsubmap1.put("FLAG",broadcastSMS.getValue());
		submap1.put("PARAMETER",subsubmap1);
		String json2 = gson.toJson(submap1);
		WrapLong pulRet = new WrapLong(0);
		WrapLong pulOutLen = new WrapLong(0);
		WrapLong ulRetLen = new WrapLong(RESPONSE_LENGTH);
		byte[] pData = new byte[RESPONSE_LENGTH];
		if(json2.getBytes().length<=ulRetLen.value) {
			for (int i = 0; i < json2.getBytes().length; i++) {
				pData[i] = json2.getBytes()[i];
			}
		}
		long result = RMNetSDK.NAPIJsonCommand(json, pulRet, pData, ulRetLen, pulOutLen);
		return STResponseData.composeResStr(result, pData, ulRetLen, pulOutLen);
	}

	public STResponseData MVSPsendSMSToDevice(String SMSInfo,String simId,boolean bPush)
	{
		if(0 == mDeviceHandle)
			return STResponseData.composeResStr(1, new byte[0], new WrapLong(0));
		Map<String, Object> map = new HashMap<>();
		Map<String, Object> submap = new HashMap<>();
		// Direct MVSPSENDTEXT key with no inner JSON copy; the text travels as a GBK byte array.
		map.put("KEY","MVSPSENDTEXT");
		submap.put("HDEV", mDeviceHandle);

		byte[] b;
		try {
			b = SMSInfo.getBytes("GBK");
		}
		catch (UnsupportedEncodingException ex)
		{
			// If GBK is unavailable the text becomes empty, and only the terminator is sent.
			b = new byte[0];
		}

		// GBK text with a trailing zero terminator
		ByteBuffer bb = ByteBuffer.allocate(b.length + 1);
		bb.put(b);
		bb.put((byte)0);


		submap.put("TEXT", bb.array());
		// 808_19 carries bPush as a JSON boolean rather than 0 or 1.
		submap.put("808_19", bPush);
		submap.put("SIMID",simId);
		map.put("PARAM",submap);
		Gson gson = new Gson();
		String json = gson.toJson(map);
		WrapLong pulRet = new WrapLong(0);
		WrapLong pulOutLen = new WrapLong(0);
		byte[] pData = new byte[RESPONSE_LENGTH];
		WrapLong ulRetLen = new WrapLong(RESPONSE_LENGTH);
		long result = RMNetSDK.NAPIJsonCommand(json, pulRet, pData, ulRetLen, pulOutLen);
		STLogUtils.d(TAG, "MVSPsendSMSToDevice return = " + result + "pulRet = " + pulRet);
		return STResponseData.composeResStr(result, pData, ulRetLen, pulOutLen);


	}

	/**
	 * Starts an upgrade transfer through DEVUPDATE. On a zero result the SDK's returned handle
	 * becomes mSendFileToDevHandle, which getRemoteUpgradeProcess and stopRemoteUpgrade send as
	 * HCOM along with the caller's taskId.
	 */
	public STResponseData remoteUpgradeDevice(String filepath, STRmoteUpgradeType type, int taskId, int param) {
		if(0 == mDeviceHandle)
			return STResponseData.composeResStr(1, new byte[0], new WrapLong(0));
		Map<String, Object> map = new HashMap<>();
		Map<String, Object> submap = new HashMap<>();
		map.put("KEY", "DEVUPDATE");
		submap.put("HDEV", mDeviceHandle);
		submap.put("TYPE", type.getValue());
		submap.put("FILENAME",filepath);
		submap.put("TASKID",taskId);
		submap.put("PARAM", param);
		map.put("PARAM", submap);
		Gson gson = new Gson();
		String json = gson.toJson(map);
		WrapLong pulRet = new WrapLong(0);
		WrapLong pulOutLen = new WrapLong(0);
		byte[] pData = new byte[RESPONSE_LENGTH];
		WrapLong ulRetLen = new WrapLong(RESPONSE_LENGTH);
		long result = RMNetSDK.NAPIJsonCommand(json, pulRet, pData, ulRetLen, pulOutLen);
		if (0 == result) {
			mSendFileToDevHandle = pulRet.longValue();
		}
		STLogUtils.d(TAG, "remoteUpgradeDevice return = " + result + "pulRet = " + pulRet);
		return STResponseData.composeResStr(result, pData, ulRetLen, pulOutLen);
	}

	public STResponseData getRemoteUpgradeProcess(int taskId) {
		// Checks only mDeviceHandle, so with no transfer started HCOM is sent as 0.
		if(0 == mDeviceHandle)
			return STResponseData.composeResStr(1, new byte[0], new WrapLong(0));
		Map<String, Object> map = new HashMap<>();
		Map<String, Object> submap = new HashMap<>();
		map.put("KEY", "GETPROGRESS");
		submap.put("HDEV", mDeviceHandle);
		submap.put("HCOM", mSendFileToDevHandle);
		submap.put("TASKID",taskId);
		map.put("PARAM", submap);
		Gson gson = new Gson();
		String json = gson.toJson(map);
		WrapLong pulRet = new WrapLong(0);
		WrapLong pulOutLen = new WrapLong(0);
		byte[] pData = new byte[RESPONSE_LENGTH];
		WrapLong ulRetLen = new WrapLong(RESPONSE_LENGTH);
		long result = RMNetSDK.NAPIJsonCommand(json, pulRet, pData, ulRetLen, pulOutLen);
		STLogUtils.d(TAG, "getRemoteUpgradeProcess return = " + result + "pulRet = " + pulRet);
		return STResponseData.composeResStr(result, pData, ulRetLen, pulOutLen);
	}

	public int stopRemoteUpgrade(int taskId) {
		// Returns 1 when either handle is 0. The STOPCOMMAND request carries only HCOM and TASKID.
		if(0 == mDeviceHandle||0==mSendFileToDevHandle)
			return 1;
		Map<String, Object> map = new HashMap<>();
		Map<String, Object> submap = new HashMap<>();
		submap.put("HCOM", mSendFileToDevHandle);
		submap.put("TASKID", taskId);
		map.put("KEY", "STOPCOMMAND");
		map.put("PARAM", submap);
		Gson gson = new Gson();
		String json = gson.toJson(map);
		WrapLong pulRet = new WrapLong(0);
		WrapLong pulOutLen = new WrapLong(0);
		byte[] pData = new byte[RESPONSE_LENGTH];
		WrapLong ulRetLen = new WrapLong(RESPONSE_LENGTH);
		long result = RMNetSDK.NAPIJsonCommand(json, pulRet, pData, ulRetLen, pulOutLen);
		Log.d(TAG, "stopRemoteUpgrade return = " + result + "pulRet = " + pulRet);
		return (int) result;
	}

	/**
	 * Starts a file transfer via SENDFILETODEV with type, path, location and task ID, keeping the
	 * returned handle for getSendFileProcess and stopSendFile.
	 */
	public int sendFileToDevice(String filepath, STNetDevSendFileType.SendFileType type, STNetDevSendFileType.SendFileLocationType location, int taskId) {
		if(0 == mDeviceHandle)
			return 1;
		Map<String, Object> map = new HashMap<>();
		Map<String, Object> submap = new HashMap<>();
		submap.put("HDEV", mDeviceHandle);
		submap.put("TYPE", type.getValue());
		submap.put("FILENAME", filepath);
		submap.put("LOCATION", location.getValue());
		submap.put("TASKID",taskId);
		map.put("KEY", "SENDFILETODEV");
		map.put("PARAM", submap);
		Gson gson = new Gson();
		String json = gson.toJson(map);
		WrapLong pulRet = new WrapLong(0);
		WrapLong pulOutLen = new WrapLong(0);
		byte[] pData = new byte[RESPONSE_LENGTH];
		WrapLong ulRetLen = new WrapLong(RESPONSE_LENGTH);
		long result = RMNetSDK.NAPIJsonCommand(json, pulRet, pData, ulRetLen, pulOutLen);
		if (0 == result) {
			mSendFileToDevHandle = pulRet.longValue();
		}
		Log.d(TAG, "sendFileToDevice return = " + result + "pulRet = " + pulRet);
		return (int) result;
	}

	public STResponseData getSendFileProcess( int taskId) {
		// Returns code 1 unless both a device handle and a transfer handle exist.
		if(0 == mDeviceHandle||0==mSendFileToDevHandle)
			return STResponseData.composeResStr(1, new byte[0], new WrapLong(0));
		Map<String, Object> map = new HashMap<>();
		Map<String, Object> submap = new HashMap<>();
		map.put("KEY", "GETPROGRESS");
		submap.put("HDEV", mDeviceHandle);
		submap.put("HCOM", mSendFileToDevHandle);
		submap.put("TASKID", taskId);
		map.put("PARAM", submap);
		Gson gson = new Gson();
		String json = gson.toJson(map);
		WrapLong pulRet = new WrapLong(0);
		WrapLong pulOutLen = new WrapLong(0);
		byte[] pData = new byte[RESPONSE_LENGTH];
		WrapLong ulRetLen = new WrapLong(RESPONSE_LENGTH);
		long result = RMNetSDK.NAPIJsonCommand(json, pulRet, pData, ulRetLen, pulOutLen);
		STLogUtils.d(TAG, "getSendFileProcess return = " + result + "pulRet = " + pulRet);
		return STResponseData.composeResStr(result, pData, ulRetLen, pulOutLen);
	}

	public int stopSendFile(int taskId) {
		if(0 == mDeviceHandle||0==mSendFileToDevHandle)
			return 1;
		Map<String, Object> map = new HashMap<>();
		Map<String, Object> submap = new HashMap<>();
		submap.put("HDEV", mDeviceHandle);
		submap.put("HCOM", mSendFileToDevHandle);
		submap.put("TASKID", taskId);
		map.put("KEY", "STOPCOMMAND");
		map.put("PARAM", submap);
		Gson gson = new Gson();
		String json = gson.toJson(map);
		WrapLong pulRet = new WrapLong(0);
		WrapLong pulOutLen = new WrapLong(0);
		byte[] pData = new byte[RESPONSE_LENGTH];
		WrapLong ulRetLen = new WrapLong(RESPONSE_LENGTH);
		long result = RMNetSDK.NAPIJsonCommand(json, pulRet, pData, ulRetLen, pulOutLen);
		STLogUtils.d(TAG, "stopSendFile return = " + result + "pulRet = " + pulRet);
		return (int) result;
	}

	/**
	 * Connection-state query through GETCMSCONNECTSTATUS with empty parameters, using the same
	 * buffer for request and reply.
	 */
	public STResponseData getServerStateAndInfo() {
		if(0 == mDeviceHandle)
			return STResponseData.composeResStr(1, new byte[0], new WrapLong(0));
		Map<String, Object> map = new HashMap<>();
		Map<String, Object> submap = new HashMap<>();
		map.put("KEY", "SENDTODEVICE");
		submap.put("HDEV", mDeviceHandle);
		submap.put("KEYNAME", "GETCMSCONNECTSTATUS");

		submap.put("TIMEOUT", 5000);
		map.put("PARAM", submap);
		Gson gson = new Gson();
		String json = gson.toJson(map);
		Map<String, Object> submap1 = new HashMap<>();
		Map<String, Object> subsubmap = new HashMap<>();
		submap1.put("MODULE","DEVEMM");
		submap1.put("OPERATION","GETCMSCONNECTSTATUS");
		submap1.put("SESSION","");
		submap1.put("PARAMETER",subsubmap);
		String json2 = gson.toJson(submap1);
		WrapLong pulRet = new WrapLong(0);
		WrapLong pulOutLen = new WrapLong(0);
		WrapLong ulRetLen = new WrapLong(RESPONSE_LENGTH);
		byte[] pData = new byte[RESPONSE_LENGTH];
		if (json2.getBytes().length <= ulRetLen.value) {
			for (int i = 0; i < json2.getBytes().length; i++) {
				pData[i] = json2.getBytes()[i];
			}
		}
		Log.e(TAG, "GETCMSCONNECTSTATUS getServerStateAndInfo  start  ");
		long result = RMNetSDK.NAPIJsonCommand(json, pulRet, pData, ulRetLen, pulOutLen);
		Log.e(TAG, "GETCMSCONNECTSTATUS getServerStateAndInfo: result: " + result);

		return STResponseData.composeResStr(result, pData, ulRetLen, pulOutLen);
	}

	/**
	 * Sends GETCONFIGFILE with the file type and path. A zero result also replaces
	 * mSendFileToDevHandle with the returned handle.
	 */
	public STResponseData remoteExportParamFile(STRemoteParamFileType type, String filepath) {
		if(0 == mDeviceHandle)
			return STResponseData.composeResStr(1, new byte[0], new WrapLong(0));
		Map<String, Object> map = new HashMap<>();
		Map<String, Object> submap = new HashMap<>();
		submap.put("HDEV", mDeviceHandle);
		submap.put("TYPE", type.getValue());
		submap.put("FILENAME", filepath);
		map.put("KEY", "GETCONFIGFILE");
		map.put("PARAM", submap);
		Gson gson = new Gson();
		String json = gson.toJson(map);
		WrapLong pulRet = new WrapLong(0);
		WrapLong pulOutLen = new WrapLong(0);
		byte[] pData = new byte[RESPONSE_LENGTH];
		WrapLong ulRetLen = new WrapLong(RESPONSE_LENGTH);
		long result = RMNetSDK.NAPIJsonCommand(json, pulRet, pData, ulRetLen, pulOutLen);
		if (0 == result) {
			mSendFileToDevHandle = pulRet.longValue();
		}
		Log.d(TAG, "remoteExportParamFile return = " + result + "pulRet = " + pulRet);
		return STResponseData.composeResStr(result, pData, ulRetLen, pulOutLen);
	}

	/**
	 * Sends SETCONFIGFILE with the file type and path. A zero result also replaces
	 * mSendFileToDevHandle.
	 */
	public STResponseData remoteImportParamFile(STRemoteParamFileType type, String filepath) {
		if(0 == mDeviceHandle)
			return STResponseData.composeResStr(1, new byte[0], new WrapLong(0));
		Map<String, Object> map = new HashMap<>();
		Map<String, Object> submap = new HashMap<>();
		submap.put("HDEV", mDeviceHandle);
		submap.put("TYPE", type.getValue());
		submap.put("FILENAME", filepath);
		map.put("KEY", "SETCONFIGFILE");
		map.put("PARAM", submap);
		Gson gson = new Gson();
		String json = gson.toJson(map);
		WrapLong pulRet = new WrapLong(0);
		WrapLong pulOutLen = new WrapLong(0);
		byte[] pData = new byte[RESPONSE_LENGTH];
		WrapLong ulRetLen = new WrapLong(RESPONSE_LENGTH);
		long result = RMNetSDK.NAPIJsonCommand(json, pulRet, pData, ulRetLen, pulOutLen);
		if (0 == result) {
			mSendFileToDevHandle = pulRet.longValue();
		}
		Log.d(TAG, "remoteImportParamFile return = " + result + "pulRet = " + pulRet);
		return STResponseData.composeResStr(result, pData, ulRetLen, pulOutLen);
	}

	/**
	 * ADJUSTSIXAXIS carries only the handle. On success the returned handle is kept in
	 * mSendFileToDevHandle, where the send-file progress and stop calls would pick it up.
	 */
	public int adjustSixAxis() {
		if(0 == mDeviceHandle)
			return 1;
		Map<String, Object> map = new HashMap<>();
		Map<String, Object> submap = new HashMap<>();
		submap.put("HDEV", mDeviceHandle);
		map.put("KEY", "ADJUSTSIXAXIS");
		map.put("PARAM", submap);
		Gson gson = new Gson();
		String json = gson.toJson(map);
		WrapLong pulRet = new WrapLong(0);
		WrapLong pulOutLen = new WrapLong(0);
		byte[] pData = new byte[RESPONSE_LENGTH];
		WrapLong ulRetLen = new WrapLong(RESPONSE_LENGTH);
		long result = RMNetSDK.NAPIJsonCommand(json, pulRet, pData, ulRetLen, pulOutLen);
		if (0 == result) {
			mSendFileToDevHandle = pulRet.longValue();
		}
		Log.d(TAG, "adjustSixAxis return = " + result + "pulRet = " + pulRet);
		return (int) result;
	}

	/**
	 * Same as adjustSixAxis with TYPE set from the external device enum, under
	 * ADJUSTEXTERNALSIXAXIS.
	 */
	public int adjustSixAxisWithExtern(STExternDevType externDevType) {
		if(0 == mDeviceHandle)
			return 1;
		Map<String, Object> map = new HashMap<>();
		Map<String, Object> submap = new HashMap<>();
		submap.put("HDEV", mDeviceHandle);
		submap.put("TYPE",externDevType.getValue());
		map.put("KEY", "ADJUSTEXTERNALSIXAXIS");
		map.put("PARAM", submap);
		Gson gson = new Gson();
		String json = gson.toJson(map);
		WrapLong pulRet = new WrapLong(0);
		WrapLong pulOutLen = new WrapLong(0);
		byte[] pData = new byte[RESPONSE_LENGTH];
		WrapLong ulRetLen = new WrapLong(RESPONSE_LENGTH);
		long result = RMNetSDK.NAPIJsonCommand(json, pulRet, pData, ulRetLen, pulOutLen);
		if (0 == result) {
			mSendFileToDevHandle = pulRet.longValue();
		}
		Log.d(TAG, "adjustSixAxisWithExtern return = " + result + "pulRet = " + pulRet);
		return (int) result;
	}

    //设置服务器是否发送心跳包
    public STResponseData setUploadAUTest(boolean isRun) {
    	// SETALIVESWITCH with AU 1 when isRun is true and 0 otherwise.
    	if (0L == mDeviceHandle) {
			return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0L));
	    }

		HashMap<String, Object> outter_map = new HashMap<String, Object>();
		HashMap<String, Object> inner_map = new HashMap<String, Object>();

		outter_map.put("KEY", "SENDTODEVICE");

		inner_map.put("HDEV", mDeviceHandle);
		inner_map.put("KEYNAME", "SETALIVESWITCH");
		inner_map.put("TIMEOUT", 5000);

		outter_map.put("PARAM", inner_map);

		Gson gson = new Gson();
		String outter_str = gson.toJson(outter_map);

		HashMap<String, Object> outter_cmd_map = new HashMap<String, Object>();
		HashMap<String, Object> inner_cmd_map = new HashMap<String, Object>();

		outter_cmd_map.put("MODULE", "DEVEMM");
		outter_cmd_map.put("OPERATION", "SETALIVESWITCH");
		outter_cmd_map.put("SESSION", "");
		inner_cmd_map.put("AU", (isRun) ? 1 : 0);

		outter_cmd_map.put("PARAMETER", inner_cmd_map);

		String fmt_cmd_str = gson.toJson(outter_cmd_map);

		WrapLong pulRet = new WrapLong(0L);
		WrapLong pulResult = new WrapLong(0L);
		WrapLong ulRet = new WrapLong(RESPONSE_LENGTH);

		byte[] resultbuffer = new byte[RESPONSE_LENGTH];
		if (fmt_cmd_str.getBytes().length <= ulRet.value) {
			for (int i = 0; i < fmt_cmd_str.getBytes().length; i++) {
				resultbuffer[i] = fmt_cmd_str.getBytes()[i];
			}
		}
		
		long retcode = RMNetSDK.NAPIJsonCommand(outter_str, pulRet, resultbuffer, ulRet, pulResult);
		return STResponseData.composeResStr(retcode, resultbuffer, ulRet, pulResult);
	}
    
	//屏蔽设备水印
    public STResponseData hideGpsOSD(boolean isHideGps) {
    	if (0L == mDeviceHandle) {
			return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0L));
	    }

		HashMap<String, Object> outter_map = new HashMap<String, Object>();
		HashMap<String, Object> inner_map = new HashMap<String, Object>();

		outter_map.put("KEY", "SENDTODEVICE");

		inner_map.put("HDEV", mDeviceHandle);
		inner_map.put("KEYNAME", "SETALIVESWITCH");
		inner_map.put("TIMEOUT", 5000);

		outter_map.put("PARAM", inner_map);

		Gson gson = new Gson();
		String outter_str = gson.toJson(outter_map);

		HashMap<String, Object> outter_cmd_map = new HashMap<String, Object>();
		HashMap<String, Object> inner_cmd_map = new HashMap<String, Object>();

		outter_cmd_map.put("MODULE", "DEVEMM");
		outter_cmd_map.put("OPERATION", "SETALIVESWITCH");
		outter_cmd_map.put("SESSION", "");
		// The flag is inverted: hiding sends DISPLAYGPS 0 and showing sends 1, through the same
		// SETALIVESWITCH operation as setUploadAUTest.
		inner_cmd_map.put("DISPLAYGPS", (isHideGps) ? 0 : 1);

		outter_cmd_map.put("PARAMETER", inner_cmd_map);

		String fmt_cmd_str = gson.toJson(outter_cmd_map);

		WrapLong pulRet = new WrapLong(0L);
		WrapLong pulResult = new WrapLong(0L);
		WrapLong ulRet = new WrapLong(RESPONSE_LENGTH);
		byte[] resultbuffer = new byte[RESPONSE_LENGTH];

		if (fmt_cmd_str.getBytes().length <= ulRet.value) {
			for (int i = 0; i < fmt_cmd_str.getBytes().length; i++) {
				resultbuffer[i] = fmt_cmd_str.getBytes()[i];
			}
		}
		long retcode = RMNetSDK.NAPIJsonCommand(outter_str, pulRet, resultbuffer, ulRet, pulResult);

		return STResponseData.composeResStr(retcode, resultbuffer, ulRet, pulResult);
	}
    
    //查询设备各通道状态
    public STResponseData getCHNEnableAndLiveStatusInfo(int iOption) {
    	if (0L == mDeviceHandle) {
			return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0L));
	    }

	    HashMap<String, Object> map = new HashMap<String, Object>();
	    HashMap<String, Object> paramMap = new HashMap<String, Object>();

	    paramMap.put("HDEV", mDeviceHandle);
	    // DEVSTATUSBIT is the caller's option value, passed unchanged.
	    paramMap.put("DEVSTATUSBIT", iOption);

	    map.put("KEY", "GETDEVSTATUSINFO");
	    map.put("PARAM", paramMap);

	    Gson gson = new Gson();
	    String str = gson.toJson(map);

	    WrapLong pulRet = new WrapLong(0L);
	    WrapLong pulResultLen = new WrapLong(0L);
	    byte[] resultBuffer = new byte[RESPONSE_LENGTH];
	    WrapLong ulRet = new WrapLong(RESPONSE_LENGTH);
	    long ret = RMNetSDK.NAPIJsonCommand(str, pulRet, resultBuffer, ulRet, pulResultLen);
	    // The returned handle is stored only when no transfer handle exists yet, so it never
	    // replaces one set by a file or upgrade call.
	    if (0L == ret && 0L == mSendFileToDevHandle) {
	    	this.mSendFileToDevHandle = pulRet.longValue();
	    }

	    Log.d(TAG, "getCHNEnableAndLiveStatusInfo return = " + ret + "pulRet = " + pulRet);

	    return STResponseData.composeResStr(ret, resultBuffer, ulRet, pulResultLen);
    }
    
    //控制AHD摄像头上电断电
    public int controlAHDCameraChannel(int iChanel, STAHDOprType eAHDType, int iTaskId) {
    	if (0L == mDeviceHandle) {
			return 1;
	    }

		HashMap<String, Object> outter_map = new HashMap<String, Object>();

		HashMap<String, Object> inner_map = new HashMap<String, Object>();

		outter_map.put("KEY", "SENDTODEVICE");

		inner_map.put("HDEV", mDeviceHandle);
		inner_map.put("KEYNAME", "CTRLAHDCHN");
		inner_map.put("TIMEOUT", 5000);

		outter_map.put("PARAM", inner_map);

		Gson gson = new Gson();
		String outter_str = gson.toJson(outter_map);

		HashMap<String, Object> outter_cmd_map = new HashMap<String, Object>();
		HashMap<String, Object> inner_cmd_map = new HashMap<String, Object>();

		outter_cmd_map.put("MODULE", "DEVEMM");
		outter_cmd_map.put("OPERATION", "CTRLAHDCHN");
		outter_cmd_map.put("SESSION", "");
		// CHANNEL, the operation code from eAHDType and the caller's TASKID go in the inner JSON;
		// only the SDK code is returned.
		inner_cmd_map.put("CHANNEL", iChanel);
		inner_cmd_map.put("OPER", eAHDType.getValue());
		inner_cmd_map.put("TASKID", iTaskId);

		outter_cmd_map.put("PARAMETER", inner_cmd_map);

		String fmt_cmd_str = gson.toJson(outter_cmd_map);

		WrapLong pulRet = new WrapLong(0L);
		WrapLong pulResult = new WrapLong(0L);
		WrapLong ulRet = new WrapLong(RESPONSE_LENGTH);

		byte[] resultbuffer = new byte[RESPONSE_LENGTH];
		if (fmt_cmd_str.getBytes().length <= ulRet.value) {
			for (int i = 0; i < fmt_cmd_str.getBytes().length; i++) {
				resultbuffer[i] = fmt_cmd_str.getBytes()[i];
			}
		}

		return (int)RMNetSDK.NAPIJsonCommand(outter_str, pulRet, resultbuffer, ulRet, pulResult);
	}
    
    //设置摄像头参数
    public int setCameraParamInfo(String inputJson) {
		if (0L == mDeviceHandle) {
			return 1;
	    }

		HashMap<String, Object> outter_map = new HashMap<String, Object>();
		HashMap<String, Object> inner_map = new HashMap<String, Object>();

		outter_map.put("KEY", "SETCONFIG");

		inner_map.put("HDEV", mDeviceHandle);
		// TYPE 2 with SETDATA holding the caller's JSON string, escaped inside the outer JSON.
		// setDevParamInfo builds the same request.
		inner_map.put("TYPE", 2);
		inner_map.put("SETDATA", inputJson);

		outter_map.put("PARAM", inner_map);

		Gson gson = new Gson();
		String outter_str = gson.toJson(outter_map);

		WrapLong pulRet = new WrapLong(0L);
		WrapLong pulResult = new WrapLong(0L);
		WrapLong ulRet = new WrapLong(RESPONSE_LENGTH);

		byte[] resultbuffer = new byte[RESPONSE_LENGTH];

		return (int)RMNetSDK.NAPIJsonCommand(outter_str, pulRet, resultbuffer, ulRet, pulResult);
	}
    
    //获取设备参数信息
    public STResponseData getDevParamInfo(String inputJson) {
    	if (0L == mDeviceHandle) {
			return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0L));
	    }

	    HashMap<String, Object> outter_map = new HashMap<String, Object>();
	    HashMap<String, Object> inner_map = new HashMap<String, Object>();

	    inner_map.put("HDEV", mDeviceHandle);
	    // PARAMTYPE is fixed at 0 and the caller's string goes in COMMONGETSTR; getMDVRParam
	    // instead sends an enum value and no string. The reply uses the 204800-byte buffer.
	    inner_map.put("PARAMTYPE", 0);
	    inner_map.put("COMMONGETSTR", inputJson);

	    outter_map.put("KEY", "GETCONFIG");
	    outter_map.put("PARAM", inner_map);

	    Gson gson = new Gson();
	    String outter_str = gson.toJson(outter_map);

	    WrapLong pulRet = new WrapLong(0L);
	    WrapLong pulResult = new WrapLong(0L);

	    byte[] resultbuffer = new byte[RESPONSE_LENGTH_LARGE];
	    WrapLong ulRet = new WrapLong(RESPONSE_LENGTH_LARGE);

	    long retcode = RMNetSDK.NAPIJsonCommand(outter_str, pulRet, resultbuffer, ulRet, pulResult);

	    return STResponseData.composeResStr(retcode, resultbuffer, ulRet, pulResult);
    }
    
    //设置设备参数信息
    public int setDevParamInfo(String inputJson) {
		if (0L == mDeviceHandle) {
			return 1;
	    }

		HashMap<String, Object> outter_map = new HashMap<String, Object>();
		HashMap<String, Object> inner_map = new HashMap<String, Object>();

		outter_map.put("KEY", "SETCONFIG");

		inner_map.put("HDEV", mDeviceHandle);
		inner_map.put("TYPE", 2);
		inner_map.put("SETDATA", inputJson);

		outter_map.put("PARAM", inner_map);

		Gson gson = new Gson();
		String outter_str = gson.toJson(outter_map);

		WrapLong pulRet = new WrapLong(0L);
		WrapLong pulResult = new WrapLong(0L);
		WrapLong ulRet = new WrapLong(RESPONSE_LENGTH);

		byte[] resultbuffer = new byte[RESPONSE_LENGTH];

		long ret = RMNetSDK.NAPIJsonCommand(outter_str, pulRet, resultbuffer, ulRet, pulResult);

		// Result code 7 is replaced by the value the SDK left in the handle slot, and any other
		// code is returned as is. sendCustomN9M and controlTripodHead treat 7 the same way.
		if(7 == ret) {
			return pulRet.intValue();
		} else {
			return (int)ret;
		}
	}
    
    //获取设备参数信息的缺省配置值
    public STResponseData getDevDefaultParamInfo(String inputJson) {
    	if (0L == mDeviceHandle) {
			return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0L));
	    }

	    HashMap<String, Object> outter_map = new HashMap<String, Object>();
	    HashMap<String, Object> inner_map = new HashMap<String, Object>();

	    inner_map.put("HDEV", mDeviceHandle);
	    // GETDEFAULTCONFIG with the caller's string and no PARAMTYPE, read into the large buffer.
	    inner_map.put("COMMONGETSTR", inputJson);

	    outter_map.put("KEY", "GETDEFAULTCONFIG");
	    outter_map.put("PARAM", inner_map);

	    Gson gson = new Gson();
	    String outter_str = gson.toJson(outter_map);

	    WrapLong pulRet = new WrapLong(0L);
	    WrapLong pulResult = new WrapLong(0L);

	    byte[] resultbuffer = new byte[RESPONSE_LENGTH_LARGE];
	    WrapLong ulRet = new WrapLong(RESPONSE_LENGTH_LARGE);
	    long retcode = RMNetSDK.NAPIJsonCommand(outter_str, pulRet, resultbuffer, ulRet, pulResult);

	    return STResponseData.composeResStr(retcode, resultbuffer, ulRet, pulResult);
    }
    
    // 设置设备锁车
    public int setCarLockState(boolean isLock) {
    	if (0L == mDeviceHandle) {
			return 1;
	    }

		HashMap<String, Object> outter_map = new HashMap<String, Object>();
		HashMap<String, Object> inner_map = new HashMap<String, Object>();

		outter_map.put("KEY", "UNLOCKEDVEHICLE");

		inner_map.put("HDEV", mDeviceHandle);
		// LOCK is 1 when isLock is true and 0 otherwise, under the UNLOCKEDVEHICLE key.
		inner_map.put("LOCK", (isLock) ? 1 : 0);

		outter_map.put("PARAM", inner_map);

		Gson gson = new Gson();
		String outter_str = gson.toJson(outter_map);

		WrapLong pulRet = new WrapLong(0L);
		WrapLong pulResult = new WrapLong(0L);
		WrapLong ulRet = new WrapLong(RESPONSE_LENGTH);

		byte[] resultbuffer = new byte[RESPONSE_LENGTH];

		return (int)RMNetSDK.NAPIJsonCommand(outter_str, pulRet, resultbuffer, ulRet, pulResult);
	}
    
    //设置设备关机/重启
    public int SetControlDevCmd(STNetCtrlCmdType iType) {
    	if (0L == mDeviceHandle) {
			return 1;
	    }

		HashMap<String, Object> outter_map = new HashMap<String, Object>();
		HashMap<String, Object> inner_map = new HashMap<String, Object>();

		outter_map.put("KEY", "SHUTDOWN");

		inner_map.put("HDEV", mDeviceHandle);
		// CMDTYPE is the enum's value for the SHUTDOWN key; the result code is logged and
		// returned.
		inner_map.put("CMDTYPE", iType.getValue());

		outter_map.put("PARAM", inner_map);

		Gson gson = new Gson();
		String outter_str = gson.toJson(outter_map);

		WrapLong pulRet = new WrapLong(0L);
		WrapLong pulResult = new WrapLong(0L);
		WrapLong ulRet = new WrapLong(RESPONSE_LENGTH);

		byte[] resultbuffer = new byte[RESPONSE_LENGTH];

		long ret = RMNetSDK.NAPIJsonCommand(outter_str, pulRet, resultbuffer, ulRet, pulResult);
		STLogUtils.d(TAG, "SetControlDevCmd return = " + ret + "pulRet = " + pulRet);

		return (int)ret;
	}
    
    //设置设备高低电平控制
    public int setGeneralDevCtrl(ChnSigInfo[] infos) {
		if (0L == mDeviceHandle) {
			// Returns 6 rather than 1 when no handle is held.
			return 6;
	    }

		ChnSigInfo chnSig = null;

		Map<String, Object> paramMap = new HashMap<String, Object>();
		List<Map<String, Object>> listCHNSIG = new ArrayList<Map<String, Object>>();

		// Each ChnSigInfo becomes a CHN/SIG map. A null array or element throws
		// NullPointerException, and an empty array sends an empty list.
		for (ChnSigInfo info : infos) {
			chnSig = info;
			Map<String, Object> tmpMap = new HashMap<String, Object>();
			tmpMap.put("CHN", chnSig.chn);
			tmpMap.put("SIG", chnSig.sig);
			listCHNSIG.add(tmpMap);
		}

		paramMap.put("CHNSIG", listCHNSIG);
		paramMap.put("CTRL", 1);

		Map<String, Object> wrapParam = new HashMap<String, Object>();
		wrapParam.put("PARAMETER", paramMap);

		// The list is wrapped as PARAMETER with CHNSIG and CTRL 1, then turned into text with
		// org.json.
		JSONObject jsonObj = new JSONObject(wrapParam);

		Map<String, Object> outter_map = new HashMap<String, Object>();
		Map<String, Object> inner_map = new HashMap<String, Object>();

		inner_map.put("HDEV", mDeviceHandle);
		// CHNSIG in the outer request is therefore that JSON text, escaped again by Gson.
		inner_map.put("CHNSIG", jsonObj.toString());

		outter_map.put("KEY", "SETGENERALDEVCTRL");
		outter_map.put("PARAM", inner_map);

		Gson gson = new Gson();
		String outter_str = gson.toJson(outter_map);

		WrapLong pulRet = new WrapLong(0L);
		WrapLong pulResult = new WrapLong(0L);
		WrapLong ulRet = new WrapLong(RESPONSE_LENGTH);

		byte[] resultbuffer = new byte[RESPONSE_LENGTH];

		return (int)RMNetSDK.NAPIJsonCommand(outter_str, pulRet, resultbuffer, ulRet, pulResult);
	}
    
    //获取设备高低电平设置结果
    public STResponseData getGeneralDevCtrl() {
    	if (0L == mDeviceHandle) {
			return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0L));
	    }

		HashMap<String, Object> outter_map = new HashMap<String, Object>();
		HashMap<String, Object> inner_map = new HashMap<String, Object>();

		// GETGENERALDEVCTRL needs only the handle and returns the device's reply.
		inner_map.put("HDEV", mDeviceHandle);

		outter_map.put("KEY", "GETGENERALDEVCTRL");

		outter_map.put("PARAM", inner_map);

		Gson gson = new Gson();
		String outter_str = gson.toJson(outter_map);

		WrapLong pulRet = new WrapLong(0L);
		WrapLong pulResult = new WrapLong(0L);
		byte[] resultbuffer = new byte[RESPONSE_LENGTH];
		WrapLong ulRet = new WrapLong(RESPONSE_LENGTH);
		long ret = RMNetSDK.NAPIJsonCommand(outter_str, pulRet, resultbuffer, ulRet, pulResult);

		return STResponseData.composeResStr(ret, resultbuffer, ulRet, pulResult);
	}
    
    /**
     * 透传消息的二次封装接口
     * @param param 透传命令参数
     * @param sendData 发送的二进制数据，无数据则传入0字节的byte数组
     * @return 设备回复的类文本消息及回复的字节命令，二进制数据的缓冲长度为200*1024字节
     */
    public STResponseData proxyMsg(HashMap<String, Object> param,byte[]sendData) {
	
		if (0L == mDeviceHandle) {
			return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0L));
	    }

		HashMap<String, Object> outter_map = new HashMap<String, Object>();

		outter_map.put("KEY", "PROXYMSG");

		// HDEV is put into the caller's own map, so the map still holds it after the call.
		param.put("HDEV", mDeviceHandle);
		
		outter_map.put("PARAM", param);

		Gson gson = new Gson();
		String outter_str = gson.toJson(outter_map);


		// Here the handle slot carries the length of sendData into the SDK, and the binary data
		// rides in the result buffer. Data longer than 204800 bytes is not copied, and a null
		// sendData throws NullPointerException.
		WrapLong pulpSendDataLen = new WrapLong(sendData.length);
		WrapLong pulResult = new WrapLong(0L);
		WrapLong ulRet = new WrapLong(RESPONSE_LENGTH_LARGE);

		byte[] resultbuffer = new byte[RESPONSE_LENGTH_LARGE];
		
		if (sendData.length <= ulRet.value) {
			for (int i = 0; i < sendData.length; i++) {
				resultbuffer[i] = sendData[i];
			}
		}

		long retcode = RMNetSDK.NAPIJsonCommand(outter_str, pulpSendDataLen, resultbuffer, ulRet, pulResult);
		// The error slot is not passed to composeResStr here.
		return STResponseData.composeResStr(retcode, resultbuffer, ulRet);
	}
    
    /*
     * 二进制数据转换辅助函数
     */
    private void putGbkString(ByteBuffer bb, String str) {
		// Writes str as GBK bytes plus one zero byte at the buffer's position. If GBK is
		// unsupported only the zero is written; a buffer without room throws
		// BufferOverflowException, and a null str throws NullPointerException.
		byte[] tmp = null;
		try {
			tmp = str.getBytes("GBK");
		} catch (UnsupportedEncodingException e) {
			tmp = new byte[0];
		}

		bb.put(tmp);
		bb.put((byte) 0x00);
	}
    
	public long getmDeviceHandle() {
		return mDeviceHandle;
	}
	
	public STNetDeviceInfo getmDeviceInfo() {
		return mDeviceInfo;
	}

	public void setmDeviceInfo(STNetDeviceInfo mDeviceInfo) {
		this.mDeviceInfo = mDeviceInfo;
	}
	
	public boolean isOpenPlayBack() {
		return isOpenPlayBack;
	}

	public void setOpenPlayBack(boolean isOpenPlayBack) {
		this.isOpenPlayBack = isOpenPlayBack;
	}
	
	//设置设备控制面板信息
    public int remoteControlButton(int buttonNo, String strButton) {
    	if (0L == mDeviceHandle) {
			return -1;
	    }
		HashMap<String, Object> outter_map = new HashMap<String, Object>();
		HashMap<String, Object> inner_map = new HashMap<String, Object>();

		outter_map.put("KEY", "SENDTODEVICE");

		inner_map.put("HDEV", mDeviceHandle);
		inner_map.put("KEYNAME", "REMOTECTRLBUTTON");
		inner_map.put("TIMEOUT", 5000);

		outter_map.put("PARAM", inner_map);

		Gson gson = new Gson();
		String outter_str = gson.toJson(outter_map);

		HashMap<String, Object> outter_cmd_map = new HashMap<String, Object>();
		HashMap<String, Object> inner_cmd_map = new HashMap<String, Object>();

		outter_cmd_map.put("MODULE", "DEVEMM");
		outter_cmd_map.put("OPERATION", "REMOTECTRLBUTTON");
		outter_cmd_map.put("SESSION", "");
		inner_cmd_map.put("BT", buttonNo);

		// A null or empty button string sends PID "1".
		if (strButton == null || strButton.length() == 0) {
			inner_cmd_map.put("PID", "1");
		} else  {
			inner_cmd_map.put("PID", strButton);
		}

		outter_cmd_map.put("PARAMETER", inner_cmd_map);

		String fmt_cmd_str = gson.toJson(outter_cmd_map);

		WrapLong pulRet = new WrapLong(0L);
		WrapLong pulResult = new WrapLong(0L);
		WrapLong ulRet = new WrapLong(RESPONSE_LENGTH);

		byte[] resultbuffer = new byte[RESPONSE_LENGTH];

		if (fmt_cmd_str.getBytes().length <= ulRet.value) {
			for (int i = 0; i < fmt_cmd_str.getBytes().length; i++) {
				resultbuffer[i] = fmt_cmd_str.getBytes()[i];
			}
		}

		long retcode = RMNetSDK.NAPIJsonCommand(outter_str, pulRet, resultbuffer, ulRet, pulResult);

		STLogUtils.d(TAG, "remoteControlButton return = " + retcode);

		return (int)retcode;
	}
    
    //获取日志级别
    public STResponseData getLogLevelConfig() {
    	if (0L == mDeviceHandle) {
			return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0L));
	    }
		HashMap<String, Object> outter_map = new HashMap<String, Object>();
		HashMap<String, Object> inner_map = new HashMap<String, Object>();

		// GETLOGCFG needs only the handle; the reply is returned with the result-length slot.
		outter_map.put("KEY", "GETLOGCFG");

		inner_map.put("HDEV", mDeviceHandle);

		Gson gson = new Gson();

		outter_map.put("PARAM", inner_map);

		String outter_str = gson.toJson(outter_map);

		WrapLong pulRet = new WrapLong(0L);
		WrapLong pulResultLen = new WrapLong(0L);
		byte[] resultBuffer = new byte[RESPONSE_LENGTH];
		WrapLong ulRet = new WrapLong(RESPONSE_LENGTH);
		long ret = RMNetSDK.NAPIJsonCommand(outter_str, pulRet, resultBuffer, ulRet, pulResultLen);

		STLogUtils.d(TAG, "getLogLevelConfig return = " + ret + "pulRet = " + pulRet);

		return STResponseData.composeResStr(ret, resultBuffer, ulRet, pulResultLen);
	}

	//设置日志级别
    public int setLogLevelConfig(List<LogLevelInfo> listLoginInfo) {
		if (0L == mDeviceHandle) {
			return 1;
	    }

		HashMap<String, Object> outter_map = new HashMap<String, Object>();
		HashMap<String, Object> inner_map = new HashMap<String, Object>();

		outter_map.put("KEY", "SETLOGCFG");
		inner_map.put("HDEV", mDeviceHandle);

		Gson gson = new Gson();
		outter_map.put("PARAM", inner_map);
		// Gson writes the LogLevelInfo list as a JSON array of objects built from their fields,
		// under SETCFG.
		inner_map.put("SETCFG", listLoginInfo);

		String outter_str = gson.toJson(outter_map);

		WrapLong pulRet = new WrapLong(0L);
		WrapLong pulResultLen = new WrapLong(0L);
		byte[] resultBuffer = new byte[RESPONSE_LENGTH];
		WrapLong ulRet = new WrapLong(RESPONSE_LENGTH);

		long ret = RMNetSDK.NAPIJsonCommand(outter_str, pulRet, resultBuffer, ulRet, pulResultLen);

		STLogUtils.d(TAG, "getLogLevelConfig return = " + ret + "pulRet = " + pulRet);

		// Success returns the value in the result-length slot; a failure code is negated, so 4
		// becomes -4.
		if (ret == 0) {
			return pulResultLen.intValue();
		} else {
			return (int)ret * (-1);
		}
	}
    
    //发送自定义命令给N9M
    public STResponseData sendCustomN9M(String strCmd) {
    	if (0L == mDeviceHandle) {
			return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0L));
	    }

		HashMap<String, Object> outter_map = new HashMap<String, Object>();
		HashMap<String, Object> inner_map = new HashMap<String, Object>();

		// strCmd is sent as a string under CUSTOM, so a JSON command ends up escaped inside the
		// outer request. The reply uses the 204800-byte buffer.
		inner_map.put("HDEV", mDeviceHandle);
		inner_map.put("CUSTOM", strCmd);

		outter_map.put("KEY", "SENDCUSTOMCOMMAND");
		outter_map.put("PARAM", inner_map);

		Gson gson = new Gson();
		String outter_str = gson.toJson(outter_map);

		WrapLong pulRet = new WrapLong(0L);
		WrapLong pulResult = new WrapLong(0L);
		byte[] resultbuffer = new byte[RESPONSE_LENGTH_LARGE];
		WrapLong ulRet = new WrapLong(RESPONSE_LENGTH_LARGE);

		long ret = RMNetSDK.NAPIJsonCommand(outter_str, pulRet, resultbuffer, ulRet, pulResult);
		long paramSysErroCode = 0L;
		// Code 7 is replaced by the handle-slot value, code 5 by 9999, and other codes pass
		// through; for example, an SDK return of 5 reaches the caller as 9999. The error slot is
		// not wrapped.
		if (ret == 7L) {
			paramSysErroCode = pulRet.value;
		} else if(ret == 5L) {
			paramSysErroCode = 9999L;
		} else {
			paramSysErroCode = ret;
		}
		return STResponseData.composeResStr(paramSysErroCode, resultbuffer, ulRet);
	}
    
    //获取设备温度面版信息
    public STResponseData getTemperaturePanelVersion() {
    	if (0L == mDeviceHandle) {
			return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0L));
	    }
		HashMap<String, Object> outter_map = new HashMap<String, Object>();
		HashMap<String, Object> inner_map = new HashMap<String, Object>();

		inner_map.put("HDEV", mDeviceHandle);

		outter_map.put("KEY", "GETTESTINGVERSION");

		outter_map.put("PARAM", inner_map);

		Gson gson = new Gson();
		String outter_str = gson.toJson(outter_map);

		WrapLong pulRet = new WrapLong(0L);
		WrapLong pulResult = new WrapLong(0L);
		byte[] resultbuffer = new byte[RESPONSE_LENGTH];
		WrapLong ulRet = new WrapLong(RESPONSE_LENGTH);
		long ret = RMNetSDK.NAPIJsonCommand(outter_str, pulRet, resultbuffer, ulRet, pulResult);
		return STResponseData.composeResStr(ret, resultbuffer, ulRet, pulResult);
	}
    
    //控制设备云台方向
    public int controlTripodHead(YuntaiCommand ctrlCommand, int iChannel, int speed, int iPSP) {
    	if (0L == mDeviceHandle) {
			return 1;
	    }

		HashMap<String, Object> outter_map = new HashMap<String, Object>();
		HashMap<String, Object> inner_map = new HashMap<String, Object>();

		inner_map.put("HDEV", mDeviceHandle);

		outter_map.put("KEY", "CONTROLPTZ");
		outter_map.put("PARAM", inner_map);

		// The switch below maps the enum to a PTZCMD code. A constant without a case leaves PTZCMD
		// out but still sends SPEED and PSP, and a null command throws NullPointerException at the
		// switch.
		inner_map.put("CHANNEL", iChannel);

		switch (ctrlCommand)
		{
		case MoveUp:
		{
			inner_map.put("PTZCMD", 1);
			break;
		}
		case MoveDown:
		{
			inner_map.put("PTZCMD", 2);
			break;
		}
		case MoveLeft:
		{
			inner_map.put("PTZCMD", 3);
			break;
		}
		case MoveRight:
		{
			inner_map.put("PTZCMD", 4);
			break;
		}
		case ApertureUp:
		{
			inner_map.put("PTZCMD", 5);
			break;
		}
		case ApertureDown:
		{
			inner_map.put("PTZCMD", 6);
			break;
		}
		case ZoomUp:
		{
			inner_map.put("PTZCMD", 7);
			break;
		}
		case ZoomDown:
		{
			inner_map.put("PTZCMD", 8);
			break;
		}
		case FocusUp:
		{
			inner_map.put("PTZCMD", 9);
			break;
		}
		case FocusDown:
		{
			inner_map.put("PTZCMD", 10);
			break;
		}
		case WindshieldWiperStart:
		{
			inner_map.put("PTZCMD", 12);
			break;
		}
		case WindshieldWiperStop:
		{
			inner_map.put("PTZCMD", 13);
			break;
		}
		case SetPresetPosition:
		{
			inner_map.put("PTZCMD", 14);
			break;
		}
		case InvokePresetPosition:
		{
			inner_map.put("PTZCMD", 15);
			break;
		}
		case ClearPresetPosition:
		{
			inner_map.put("PTZCMD", 17);
			break;
		}
		case LightOn:
		{
			inner_map.put("PTZCMD", 26);
			break;
		}
		case LightOff:
		{
			inner_map.put("PTZCMD", 27);
			break;
		}
		case Stop:
		{
			inner_map.put("PTZCMD", 20);
			break;
		}
		 
		default:
			break;
		}

		inner_map.put("SPEED", speed);
		inner_map.put("PSP", iPSP);

		Gson gson = new Gson();
		String outter_str = gson.toJson(outter_map);

		WrapLong pulRet = new WrapLong(0L);
		WrapLong pulResult = new WrapLong(0L);
		byte[] resultbuffer = new byte[RESPONSE_LENGTH];
		WrapLong ulRet = new WrapLong(RESPONSE_LENGTH);
		long retcode = RMNetSDK.NAPIJsonCommand(outter_str, pulRet, resultbuffer, ulRet, pulResult);

		if (retcode == 7L) {
			return (int)pulRet.value;
		} else {
			return (int)retcode;
		}
	}

    public STResponseData getAllDeviceVersionInfo() {
        // Builds a MODULE/OPERATION/PARAMETER JSON and sends it through sendCustomN9M, which does
        // the handle check. HDEV appears both inside this JSON and in the outer request, and the
        // following helpers use the same pattern.
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("HDEV", mDeviceHandle);
        map.put("OPERATION", "GETALLDEVVERSIONINFO");
        map.put("PARAMETER", param);
        map.put("MODULE", "DEVEMM");
        return sendCustomN9M(new Gson().toJson(map));
    }

    public STResponseData getApcPassengerInfo(int channel) {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("HDEV", mDeviceHandle);
        // DP carries the channel for GETAPCINFO.
        param.put("DP", channel);
        map.put("OPERATION", "GETAPCINFO");
        map.put("PARAMETER", param);
        map.put("MODULE", "DEVEMM");
        return sendCustomN9M(new Gson().toJson(map));
    }

    public int clearP3AhdCountInfo(int channel) {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("HDEV", mDeviceHandle);
        param.put("DP", channel);
        // Same DP channel with CMD 0 under CTRLAPCINFO; only the error code is returned.
        param.put("CMD", 0);
        map.put("OPERATION", "CTRLAPCINFO");
        map.put("PARAMETER", param);
        map.put("MODULE", "DEVEMM");
        return sendCustomN9M(new Gson().toJson(map)).getError();
    }

    public STResponseData get264FileFrameInfoPointer(String absoluteFileName) {

        Map<String, Object> map = new HashMap<>();
        Map<String, Object> param = new HashMap<String, Object>();
        // No device handle is checked or sent: the request names a file path with TYPE 1, and the
        // SDK's out slots are returned.
        param.put("TYPE", 1);
        param.put("FILE", absoluteFileName);
        map.put("KEY", "GETFRAMEINFO");
        map.put("PARAM", param);
        map.put("MODULE", "DEVEMM");

        String payload = new Gson().toJson(map);
        WrapLong pHandle = new WrapLong(0);
        WrapLong pOutData = new WrapLong(0);
        byte []pOut = new byte[RESPONSE_LENGTH];
        WrapLong pLen = new WrapLong(RESPONSE_LENGTH);

        long ret = RMNetSDK.NAPIJsonCommand(payload, pHandle, pOut, pLen, pOutData);

        return STResponseData.composeResStr(ret, pOut, pLen, pOutData);
    }

    public int getImageFromFreameInfoPointer(String path, long pFileInfoHandle, int nImgWidth, int nEncoderType, int nVideoType) {

        Map<String, Object> map = new HashMap<>();
        Map<String, Object> param = new HashMap<String, Object>();
        // PICTYPE 1, with the caller's frame value under FRAME and nImgWidth sent under LEN; there
        // is no handle check.
        param.put("PICTYPE", 1);
        param.put("FILE", path);
        param.put("FRAME", pFileInfoHandle);
        param.put("LEN", nImgWidth);
        param.put("ENCODERTYPE", nEncoderType);
        param.put("VIDEOTYPE", nVideoType);
        map.put("KEY", "SAVETOPIC");
        map.put("PARAM", param);
        map.put("MODULE", "DEVEMM");

        String payload = new Gson().toJson(map);
        WrapLong pHandle = new WrapLong(0);
        WrapLong pOutData = new WrapLong(0);
        byte []pOut = new byte[RESPONSE_LENGTH];
        WrapLong pLen = new WrapLong(RESPONSE_LENGTH);

        return (int)RMNetSDK.NAPIJsonCommand(payload, pHandle, pOut, pLen, pOutData);
    }

    public void releasePointer( long pFileInfoHandle) {

        Map<String, Object> map = new HashMap<>();
        Map<String, Object> param = new HashMap<String, Object>();
        // PTRTYPE 0 with the value under PTR; the SDK result is discarded.
        param.put("PTRTYPE", 0);
        param.put("PTR", pFileInfoHandle);
        map.put("KEY", "RELEASESDKPTR");
        map.put("PARAM", param);
        map.put("MODULE", "DEVEMM");

        String payload = new Gson().toJson(map);
        WrapLong pHandle = new WrapLong(0);
        WrapLong pOutData = new WrapLong(0);
        byte []pOut = new byte[RESPONSE_LENGTH];
        WrapLong pLen = new WrapLong(RESPONSE_LENGTH);

        RMNetSDK.NAPIJsonCommand(payload, pHandle, pOut, pLen, pOutData);
    }

    public int sdkCommonCtrl(STOpenCloseType eOSType, boolean bOpen) {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> param = new HashMap<String, Object>();
        // bOpen picks the key SETOPEN or SETCLOSE. Only TYPE is sent, with no device handle.
        map.put("KEY", bOpen ? "SETOPEN" : "SETCLOSE");
        map.put("PARAM", param);
        map.put("MODULE", "DEVEMM");
        param.put("TYPE", eOSType.getValue());

        String payload = new Gson().toJson(map);
        WrapLong pHandle = new WrapLong(0);
        WrapLong pOutData = new WrapLong(0);
        byte []pOut = new byte[RESPONSE_LENGTH];
        WrapLong pLen = new WrapLong(RESPONSE_LENGTH);

        return (int)RMNetSDK.NAPIJsonCommand(payload, pHandle, pOut, pLen, pOutData);
    }

    public STResponseData getStoragePassword(List<Integer> nVolumeIDList) {

        Map<String, Object> map = new HashMap<>();
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("HDEV", mDeviceHandle);
        // The volume ID list is written as a JSON array under STORAGEINDEX.
        param.put("STORAGEINDEX", nVolumeIDList);
        map.put("OPERATION", "GETSTORAGEKEY");
        map.put("PARAMETER", param);
        map.put("MODULE", "DEVEMM");
        return sendCustomN9M(new Gson().toJson(map));
    }

    public int setC6DDriverInfo(String szJID) {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> param = new HashMap<String, Object>();
        Map<String, Object> drinfo = new HashMap<String, Object>();
        // Only JID carries data; DNAME, DCN and CCN are sent as empty strings under
        // SETALIVESWITCH.
        drinfo.put("JID", szJID);
        drinfo.put("DNAME", "");
        drinfo.put("DCN", "");
        drinfo.put("CCN", "");
        param.put("HDEV", mDeviceHandle);
        param.put("DRINFO", drinfo);
        map.put("OPERATION", "SETALIVESWITCH");
        map.put("PARAMETER", param);
        map.put("MODULE", "DEVEMM");

        return sendCustomN9M(new Gson().toJson(map)).getError();
    }

    /**
     * Empty body, so messages delivered to this object are dropped. The login methods register the
     * callback passed in by the caller.
     */
    @Override
    public void deviceMsgCallback(STNetDevMsgType type, byte[] buffer, int bufferLength, int userParam) { }

    public int c6dSetOneKeyLockByUser(String szLockTime, int nChannel, int nStatus) {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("HDEV", mDeviceHandle);
        // CT 0 with the caller's LTIME and TL 0. c6dSetOneKeyLockByDeviceTime sends CT 1 and no
        // LTIME.
        int nLockType = 0;
        int nTimeLimit = 0;
        param.put("CT", nLockType);
        param.put("LTIME", szLockTime);
        param.put("TL", nTimeLimit);
        param.put("CHANNEL", nChannel);
        param.put("ST", nStatus);
        map.put("OPERATION", "SETONEKEYLOCK");
        map.put("PARAMETER", param);
        map.put("MODULE", "STORM");
        return sendCustomN9M(new Gson().toJson(map)).getError();
    }

    public int c6dSetOneKeyLockByDeviceTime(int nChannel, int nStatus) {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("HDEV", mDeviceHandle);
        // CT 1 with no LTIME, TL 0, and the channel and status as given.
        int nLockType = 1;
        int nTimeLimit = 0;
        param.put("CT", nLockType);
        param.put("TL", nTimeLimit);
        param.put("CHANNEL", nChannel);
        param.put("ST", nStatus);
        map.put("OPERATION", "SETONEKEYLOCK");
        map.put("PARAMETER", param);
        map.put("MODULE", "STORM");
        return sendCustomN9M(new Gson().toJson(map)).getError();
    }

    public STResponseData SearchLockRecordFilelist(boolean nSYD) {

        Map<String, Object> map = new HashMap<>();
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("HDEV", mDeviceHandle);
        // SYD is 1 when nSYD is true and 0 otherwise.
        param.put("SYD", nSYD ? 1 : 0);
        map.put("OPERATION", "GETONEKEYLOCKINFO");
        map.put("PARAMETER", param);
        map.put("MODULE", "STORM");
        return sendCustomN9M(new Gson().toJson(map));
    }

    /**
     * searchAuthorizationVideList 查询录像授权
     */
    public STResponseData searchAuthorizationVideList() {

        Map<String, Object> map = new HashMap<>();
        Map<String, Object> param = new HashMap<String, Object>();
        // GETRECORDAUTHORIZATIONINFO in the STORM module with only the handle.
        param.put("HDEV", mDeviceHandle);
        map.put("OPERATION", "GETRECORDAUTHORIZATIONINFO");
        map.put("PARAMETER", param);
        map.put("MODULE", "STORM");
        return sendCustomN9M(new Gson().toJson(map));
    }

    /**
     * 查询CAN图片状态
     */
    public STResponseData queryCanPictureStatus() {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> param = new HashMap<String, Object>();
        // QUERYCANPICSTATUS in the STORM module with only the handle.
        param.put("HDEV", mDeviceHandle);
        map.put("OPERATION", "QUERYCANPICSTATUS");
        map.put("PARAMETER", param);
        map.put("MODULE", "STORM");
        return sendCustomN9M(new Gson().toJson(map));
    }

    public STResponseData sendCanPictureFTPInfo(String szCommonFTPIP, String szFTPUserName, String szUserPwd) {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> param = new HashMap<String, Object>();
        // MODE 0 with the server address, an empty backup address, user name and password under
        // UPLOADCANPIC.
        param.put("HDEV", mDeviceHandle);
        param.put("MODE", 0);
        param.put("SERVERADDR", szCommonFTPIP);
        param.put("BAKADDR", "");
        param.put("USERNAME", szFTPUserName);
        param.put("PWD", szUserPwd);
        map.put("OPERATION", "UPLOADCANPIC");
        map.put("PARAMETER", param);
        map.put("MODULE", "DEVEMM");
        return sendCustomN9M(new Gson().toJson(map));
    }

    public STResponseData stopUploadCanPicture() {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> param = new HashMap<String, Object>();
        // Same operation and MODE as sendCanPictureFTPInfo, but with no server fields.
        param.put("HDEV", mDeviceHandle);
        param.put("MODE", 0);
        map.put("OPERATION", "UPLOADCANPIC");
        map.put("PARAMETER", param);
        map.put("MODULE", "DEVEMM");
        return sendCustomN9M(new Gson().toJson(map));
    }

    public STResponseData getDevicePlayBackPwd() {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> param = new HashMap<String, Object>();
        // GETUSERRIGHTINFO sent through sendCustomN9M rather than the direct key getUserRight
        // uses.
        param.put("HDEV", mDeviceHandle);
        map.put("OPERATION", "GETUSERRIGHTINFO");
        map.put("PARAMETER", param);
        map.put("MODULE", "DEVEMM");
        return sendCustomN9M(new Gson().toJson(map));
    }

    public STResponseData login(RmBaseDeviceInfo deviceParam, STNetDeviceCallback listener) {
        // Keeps deviceParam for netSnapShot and sendSMSToDevice. Its parameter map alone forms the
        // command; nothing, not even a KEY, is added here.
        rmBaseDeviceInfo = deviceParam;
        String payload = new Gson().toJson(deviceParam.getParamMap());

        WrapLong pHandle = new WrapLong(0);
        WrapLong pOutData = new WrapLong(0);
        byte []pOut = new byte[RESPONSE_LENGTH];
        WrapLong pLen = new WrapLong(RESPONSE_LENGTH);

        RMNetSDK.registerDevMsgCallback(listener);
        long ret = RMNetSDK.NAPIJsonCommand(payload, pHandle, pOut, pLen, pOutData);
        // The handle is taken only on a zero result, and the error slot is not passed to
        // composeResStr.
        if(0 == ret) {
            mDeviceHandle = pHandle.longValue();
        }

        STLogUtils.d(TAG, "loginDevice return = " + ret + " DevHandle = " + pHandle);
        return STResponseData.composeResStr(ret, pOut, pLen);
    }
}
