package com.symetia.netdevice;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.symetia.common.STEnumType;
import com.symetia.common.STLogUtils;
import com.symetia.common.STResponseData;
import com.symetia.netdevice.devtype.STLinkType;
import com.symetia.netdevice.utils.HttpUtils;
import com.symetia.rmmiddleware.RMNetSDK;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络设备对象类，每个和SDK建立联系的设备都是一个DeviceObject.
 */
public class STNetDevice implements STNetDeviceCallback{

	private static final String TAG = "SDK-STNetDevice";

	private static final String HTTPS_HEADER = "https://";

	private static final String HTTP_HEADER = "http://";

	private long mDeviceHandle;

	private STNetDeviceInfo mDeviceInfo;
	
	private RmBaseDeviceInfo rmBaseDeviceInfo;

	private long mSendFileToDevHandle;// 传送文件，传送发送句柄
	
	
	private boolean isOpenPlayBack;
	
	private static final  int RESPONSE_LENGTH = 8192;
	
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
		if (in.serverProtocol != -1) {
			param.put("PROTOCOL", in.serverProtocol);
		}
		map.put("KEY", "LOGIN");
		map.put("PARAM", param);

		Gson gson = new Gson();
		String content = gson.toJson(map);
		WrapLong pulRet = new WrapLong(0); // [out]:返回的设备句柄
		WrapLong puiErr = new WrapLong(0);
		byte[] returnbyte = new byte[RESPONSE_LENGTH];
		WrapLong returnLen = new WrapLong(RESPONSE_LENGTH);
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

			in.deviceIP = in.deviceName + strPlateColor + "+" + in.simCardNum;
			STLogUtils.d(TAG, "deviceIP = " + in.deviceIP);
		}
		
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
				param.put("TRANSIP", in.proxyServerIP);
				param.put("TRANSPORT", in.proxyServerPort);

				//处理车牌GBK转码
				ByteBuffer carNameByte = ByteBuffer.allocate(64);
				putGbkString(carNameByte, in.deviceName);
				param.put("CARNAME", carNameByte.array());
	
				param.put("PLATECOLORID", in.plateColorID);
				param.put("DEVICETYPE", 0);
			} else if(in.linkType == STLinkType.LINK_1078) {
				devType = 11;//STDEVICE_1078
				param.put("TRANSIP", in.proxyServerIP);
				param.put("TRANSPORT", in.proxyServerPort);
				//处理车牌GBK转码
				ByteBuffer carNameByte = ByteBuffer.allocate(64);
				putGbkString(carNameByte, in.deviceName);
				param.put("CARNAME", carNameByte.array());
				param.put("PLATECOLORID", in.plateColorID);
			}  else {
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
			putGbkString(deviceIPByte, in.deviceIP);
			param.put("DEVIP", deviceIPByte.array());
		} else {
			param.put("DEVIP", in.deviceIP);
		}
		if (in.serverProtocol == -1) { //-1 means  not  set server protocol
			param.put("PROTOCOL", in.bProxy ? 1 : 0);
		} else {
			param.put("PROTOCOL", in.serverProtocol);
		}
		
		param.put("DEVPORT", in.deviceMediaPort);
		param.put("USERNAME", in.username);
		param.put("PASSWORD", in.password);

		param.put("PLAYDEVID", in.playDevID);

		param.put("MD5NORMAL", in.useMd5Normal ? 1 : 0);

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
		if (in.isLoadBalance) {
			return loadBalance(in, callback);
		} else {
			return realLoginServer(in, callback);
		}
	}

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
		String respStr = new String(resp);
		JSONObject jobj;
		JSONObject resobj;
		try {
			jobj = new JSONObject(respStr);
			resobj = jobj.getJSONObject("RESPONSE");
			STLogUtils.i(TAG,"getDevInfoEX resp = "+resobj);
			if (this.mDeviceInfo != null ) {
				this.mDeviceInfo.setDeviceName(resobj.getString("DEVNAME"));
				this.mDeviceInfo.setChannelCounts(resobj.getInt("CHANNEL"));
				this.mDeviceInfo.setDeviceSubType(resobj.getInt("STYPE"));
			}


		} catch (JSONException e1) {
			e1.printStackTrace();
		}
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
		for(SnapFileInfo fileInfo : fileList){
			HashMap snap = new HashMap();
			snap.put("PICTIME", fileInfo.picTime);
			snap.put("PICUUID", fileInfo.picUuid);
			list.add(snap);
		}
		
		Gson gson = new Gson();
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
		if (ret == 0) {
			return puiErr.intValue();
		} else {
			return (int) ret * -1;
		}
	}

}
