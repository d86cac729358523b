package com.symetia.netdevice;

import android.util.Log;

import com.google.gson.Gson;
import com.symetia.common.STLogUtils;
import com.symetia.common.STResponseData;
import com.symetia.netdevice.devtype.STAHDOprType;
import com.symetia.netdevice.devtype.STNetCtrlCmdType;
import com.symetia.netdevice.devtype.YuntaiCommand;
import com.symetia.rmmiddleware.RMNetSDK;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class STNetDevice implements STNetDeviceCallback{
	private STNetDeviceInfo mDeviceInfo;
    private long mDeviceHandle;
    private long mSendFileToDevHandle;
    private boolean isOpenPlayBack;
    
    //设置服务器是否发送心跳包
    public STResponseData setUploadAUTest(boolean isRun) {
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
		WrapLong ulRet = new WrapLong(8192L);

		byte[] resultbuffer = new byte[8192];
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
		inner_cmd_map.put("DISPLAYGPS", (isHideGps) ? 0 : 1);

		outter_cmd_map.put("PARAMETER", inner_cmd_map);

		String fmt_cmd_str = gson.toJson(outter_cmd_map);

		WrapLong pulRet = new WrapLong(0L);
		WrapLong pulResult = new WrapLong(0L);
		WrapLong ulRet = new WrapLong(8192L);
		byte[] resultbuffer = new byte[8192];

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
	    paramMap.put("DEVSTATUSBIT", iOption);

	    map.put("KEY", "GETDEVSTATUSINFO");
	    map.put("PARAM", paramMap);

	    Gson gson = new Gson();
	    String str = gson.toJson(map);

	    WrapLong pulRet = new WrapLong(0L);
	    WrapLong pulResultLen = new WrapLong(0L);
	    byte[] resultBuffer = new byte[8192];
	    WrapLong ulRet = new WrapLong(8192L);
	    long ret = RMNetSDK.NAPIJsonCommand(str, pulRet, resultBuffer, ulRet, pulResultLen);
	    if (0L == ret) {
	    	this.mSendFileToDevHandle = pulRet.longValue();
	    }

	    Log.d("SDK-STNetDevice", "getCHNEnableAndLiveStatusInfo return = " + ret + "pulRet = " + pulRet);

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
		inner_cmd_map.put("CHANNEL", iChanel);
		inner_cmd_map.put("OPER", eAHDType.getValue());
		inner_cmd_map.put("TASKID", iTaskId);

		outter_cmd_map.put("PARAMETER", inner_cmd_map);

		String fmt_cmd_str = gson.toJson(outter_cmd_map);

		WrapLong pulRet = new WrapLong(0L);
		WrapLong pulResult = new WrapLong(0L);
		WrapLong ulRet = new WrapLong(8192L);

		byte[] resultbuffer = new byte[8192];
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
		inner_map.put("TYPE", 2);
		inner_map.put("SETDATA", inputJson);

		outter_map.put("PARAM", inner_map);

		Gson gson = new Gson();
		String outter_str = gson.toJson(outter_map);

		WrapLong pulRet = new WrapLong(0L);
		WrapLong pulResult = new WrapLong(0L);
		WrapLong ulRet = new WrapLong(8192L);

		byte[] resultbuffer = new byte[8192];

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
	    inner_map.put("PARAMTYPE", 0);
	    inner_map.put("COMMONGETSTR", inputJson);

	    outter_map.put("KEY", "GETCONFIG");
	    outter_map.put("PARAM", inner_map);

	    Gson gson = new Gson();
	    String outter_str = gson.toJson(outter_map);

	    WrapLong pulRet = new WrapLong(0L);
	    WrapLong pulResult = new WrapLong(0L);

	    byte[] resultbuffer = new byte[204800];
	    WrapLong ulRet = new WrapLong(204800L);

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
		WrapLong ulRet = new WrapLong(8192L);

		byte[] resultbuffer = new byte[8192];

		long ret = RMNetSDK.NAPIJsonCommand(outter_str, pulRet, resultbuffer, ulRet, pulResult);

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
	    inner_map.put("COMMONGETSTR", inputJson);

	    outter_map.put("KEY", "GETDEFAULTCONFIG");
	    outter_map.put("PARAM", inner_map);

	    Gson gson = new Gson();
	    String outter_str = gson.toJson(outter_map);

	    WrapLong pulRet = new WrapLong(0L);
	    WrapLong pulResult = new WrapLong(0L);

	    byte[] resultbuffer = new byte[204800];
	    WrapLong ulRet = new WrapLong(204800L);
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
		inner_map.put("LOCK", (isLock) ? 1 : 0);

		outter_map.put("PARAM", inner_map);

		Gson gson = new Gson();
		String outter_str = gson.toJson(outter_map);

		WrapLong pulRet = new WrapLong(0L);
		WrapLong pulResult = new WrapLong(0L);
		WrapLong ulRet = new WrapLong(8192L);

		byte[] resultbuffer = new byte[8192];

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
		inner_map.put("CMDTYPE", iType.getValue());

		outter_map.put("PARAM", inner_map);

		Gson gson = new Gson();
		String outter_str = gson.toJson(outter_map);

		WrapLong pulRet = new WrapLong(0L);
		WrapLong pulResult = new WrapLong(0L);
		WrapLong ulRet = new WrapLong(8192L);

		byte[] resultbuffer = new byte[8192];

		long ret = RMNetSDK.NAPIJsonCommand(outter_str, pulRet, resultbuffer, ulRet, pulResult);
		STLogUtils.d("SDK-STNetDevice", "SetControlDevCmd return = " + ret + "pulRet = " + pulRet);

		return (int)ret;
	}
    
    //设置设备高低电平控制
    public int setGeneralDevCtrl(ChnSigInfo[] infos) {
		if (0L == mDeviceHandle) {
			return 6;
	    }

		ChnSigInfo chnSig = null;

		Map<String, Object> paramMap = new HashMap<String, Object>();
		List<Map<String, Object>> listCHNSIG = new ArrayList<Map<String, Object>>();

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

		JSONObject jsonObj = new JSONObject(wrapParam);

		Map<String, Object> outter_map = new HashMap<String, Object>();
		Map<String, Object> inner_map = new HashMap<String, Object>();

		inner_map.put("HDEV", mDeviceHandle);
		inner_map.put("CHNSIG", jsonObj.toString());

		outter_map.put("KEY", "SETGENERALDEVCTRL");
		outter_map.put("PARAM", inner_map);

		Gson gson = new Gson();
		String outter_str = gson.toJson(outter_map);

		WrapLong pulRet = new WrapLong(0L);
		WrapLong pulResult = new WrapLong(0L);
		WrapLong ulRet = new WrapLong(8192L);

		byte[] resultbuffer = new byte[8192];

		return (int)RMNetSDK.NAPIJsonCommand(outter_str, pulRet, resultbuffer, ulRet, pulResult);
	}
    
    //获取设备高低电平设置结果
    public STResponseData getGeneralDevCtrl() {
    	if (0L == mDeviceHandle) {
			return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0L));
	    }

		HashMap<String, Object> outter_map = new HashMap<String, Object>();
		HashMap<String, Object> inner_map = new HashMap<String, Object>();

		inner_map.put("HDEV", mDeviceHandle);

		outter_map.put("KEY", "GETGENERALDEVCTRL");

		outter_map.put("PARAM", inner_map);

		Gson gson = new Gson();
		String outter_str = gson.toJson(outter_map);

		WrapLong pulRet = new WrapLong(0L);
		WrapLong pulResult = new WrapLong(0L);
		byte[] resultbuffer = new byte[8192];
		WrapLong ulRet = new WrapLong(8192L);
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

		param.put("HDEV", mDeviceHandle);
		
		outter_map.put("PARAM", param);

		Gson gson = new Gson();
		String outter_str = gson.toJson(outter_map);


		WrapLong pulpSendDataLen = new WrapLong(sendData.length);
		WrapLong pulResult = new WrapLong(0L);
		WrapLong ulRet = new WrapLong(204800L);

		byte[] resultbuffer = new byte[204800];
		
		if (sendData.length <= ulRet.value) {
			for (int i = 0; i < sendData.length; i++) {
				resultbuffer[i] = sendData[i];
			}
		}

		long retcode = RMNetSDK.NAPIJsonCommand(outter_str, pulpSendDataLen, resultbuffer, ulRet, pulResult);
		return STResponseData.composeResStr(retcode, resultbuffer, ulRet);
	}
    
    /*
     * 二进制数据转换辅助函数
     */
    private void putGbkString(ByteBuffer bb, String str) {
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

		if (strButton == null || strButton.length() == 0) {
			inner_cmd_map.put("PID", "1");
		} else  {
			inner_cmd_map.put("PID", strButton);
		}

		outter_cmd_map.put("PARAMETER", inner_cmd_map);

		String fmt_cmd_str = gson.toJson(outter_cmd_map);

		WrapLong pulRet = new WrapLong(0L);
		WrapLong pulResult = new WrapLong(0L);
		WrapLong ulRet = new WrapLong(8192L);

		byte[] resultbuffer = new byte[8192];

		if (fmt_cmd_str.getBytes().length <= ulRet.value) {
			for (int i = 0; i < fmt_cmd_str.getBytes().length; i++) {
				resultbuffer[i] = fmt_cmd_str.getBytes()[i];
			}
		}

		long retcode = RMNetSDK.NAPIJsonCommand(outter_str, pulRet, resultbuffer, ulRet, pulResult);

		STLogUtils.d("SDK-STNetDevice", "remoteControlButton return = " + retcode);

		return (int)retcode;
	}
    
    //获取日志级别
    public STResponseData getLogLevelConfig() {
    	if (0L == mDeviceHandle) {
			return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0L));
	    }
		HashMap<String, Object> outter_map = new HashMap<String, Object>();
		HashMap<String, Object> inner_map = new HashMap<String, Object>();

		outter_map.put("KEY", "GETLOGCFG");

		inner_map.put("HDEV", mDeviceHandle);

		Gson gson = new Gson();

		outter_map.put("PARAM", inner_map);

		String outter_str = gson.toJson(outter_map);

		WrapLong pulRet = new WrapLong(0L);
		WrapLong pulResultLen = new WrapLong(0L);
		byte[] resultBuffer = new byte[8192];
		WrapLong ulRet = new WrapLong(8192L);
		long ret = RMNetSDK.NAPIJsonCommand(outter_str, pulRet, resultBuffer, ulRet, pulResultLen);

		STLogUtils.d("SDK-STNetDevice", "getLogLevelConfig return = " + ret + "pulRet = " + pulRet);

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
		inner_map.put("SETCFG", listLoginInfo);

		String outter_str = gson.toJson(outter_map);

		WrapLong pulRet = new WrapLong(0L);
		WrapLong pulResultLen = new WrapLong(0L);
		byte[] resultBuffer = new byte[8192];
		WrapLong ulRet = new WrapLong(8192L);

		long ret = RMNetSDK.NAPIJsonCommand(outter_str, pulRet, resultBuffer, ulRet, pulResultLen);

		STLogUtils.d("SDK-STNetDevice", "getLogLevelConfig return = " + ret + "pulRet = " + pulRet);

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

		inner_map.put("HDEV", mDeviceHandle);
		inner_map.put("CUSTOM", strCmd);

		outter_map.put("KEY", "SENDCUSTOMCOMMAND");
		outter_map.put("PARAM", inner_map);

		Gson gson = new Gson();
		String outter_str = gson.toJson(outter_map);

		WrapLong pulRet = new WrapLong(0L);
		WrapLong pulResult = new WrapLong(0L);
		byte[] resultbuffer = new byte[204800];
		WrapLong ulRet = new WrapLong(204800L);

		long ret = RMNetSDK.NAPIJsonCommand(outter_str, pulRet, resultbuffer, ulRet, pulResult);
		long paramSysErroCode = 0L;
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
		byte[] resultbuffer = new byte[8192];
		WrapLong ulRet = new WrapLong(8192L);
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
		byte[] resultbuffer = new byte[8192];
		WrapLong ulRet = new WrapLong(8192L);
		long retcode = RMNetSDK.NAPIJsonCommand(outter_str, pulRet, resultbuffer, ulRet, pulResult);

		if (retcode == 7L) {
			return (int)pulRet.value;
		} else {
			return (int)retcode;
		}
	}
}
