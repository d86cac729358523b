package com.symetia.netdevice;
import android.util.Log;

import com.google.gson.Gson;
import com.symetia.common.STEnumType;
import com.symetia.common.STLogUtils;
import com.symetia.common.STResponseData;
import com.symetia.netdevice.devtype.STExternDevType;
import com.symetia.netdevice.devtype.STNetDevSMSType;
import com.symetia.netdevice.devtype.STNetDevSendFileType;
import com.symetia.netdevice.devtype.STNetDevUpgradeFileType;
import com.symetia.netdevice.devtype.STRemoteParamFileType;
import com.symetia.netdevice.devtype.STRmoteUpgradeType;
import com.symetia.netdevice.devtype.STTalkVoiceSource;
import com.symetia.rmmiddleware.RMNetSDK;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class STNetDevice implements STNetDeviceCallback{

	private STNetDeviceInfo mDeviceInfo = null;
	private RmBaseDeviceInfo rmBaseDeviceInfo;
	private long mDeviceHandle = 0;
	private long mSendFileToDevHandle=0;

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
		if (type != STNetDevUpgradeFileType.UPGRADE_CP4) {
			subsubmap.put("INDEX", 1);
		}
		submap1.put("PARAMETER",subsubmap);
		String json2 = gson.toJson(submap1);
		WrapLong pulRet = new WrapLong(0);
		WrapLong pulOutLen = new WrapLong(0);
		WrapLong ulRetLen = new WrapLong(8192);
		byte[] pData = new byte[8192];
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
		subsubmap.put("STIME",startTime);
		subsubmap.put("ETIME",endTime);

		submap1.put("PARAMETER",subsubmap);
		String json2 = gson.toJson(submap1);
		WrapLong pulRet = new WrapLong(0);
		WrapLong pulOutLen = new WrapLong(0);
		WrapLong ulRetLen = new WrapLong(8192);
		byte[] pData = new byte[8192];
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
        return openTalk(bRecord,1, STTalkVoiceSource.VOICE_SOURCE_MIC);
    }

	public int openTalk(boolean bRecord,long channelFlag,STTalkVoiceSource source) {

		if(0 == mDeviceHandle)
			return 1;
		Map<String, Object> map = new HashMap<>();
		Map<String, Object> submap = new HashMap<>();
		submap.put("HDEV", mDeviceHandle);
		submap.put("CHNBIT",channelFlag);
		submap.put("SOURCE",source.getValue());
		submap.put("BRECORD", bRecord?1:0);
		map.put("KEY","TALKSTART");
		map.put("PARAM",submap);
		Gson gson = new Gson();
		String json = gson.toJson(map);
		WrapLong pulRet = new WrapLong(0);
		WrapLong pulOutLen = new WrapLong(0);
		WrapLong ulRetLen = new WrapLong(8192);
		byte[] pData = new byte[8192];
		long result = RMNetSDK.NAPIJsonCommand(json, pulRet, pData, ulRetLen, pulOutLen);
        Log.d("SDK-STNetDevice", "openTalk return = " + result + "pulRet = " + pulRet);
		return (int)result;
	}

	public int closeTalk() {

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
		WrapLong ulRetLen = new WrapLong(8192);
		byte[] pData = new byte[8192];
		long result = RMNetSDK.NAPIJsonCommand(json, pulRet, pData, ulRetLen, pulOutLen);
        Log.d("SDK-STNetDevice", "stopTalk return = " + result + "pulRet = " + pulRet);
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
		subsubmap1.put("SRIAL",0);
		subsubmap1.put("SN",100);
		subsubmap1.put("TIME",Time);
		subsubmap1.put("FLAG",broadcastSMS.getValue());
		submap1.put("PARAMETER",subsubmap1);
		String json2 = gson.toJson(submap1);
		WrapLong pulRet = new WrapLong(0);
		WrapLong pulOutLen = new WrapLong(0);
		WrapLong ulRetLen = new WrapLong(8192);
		byte[] pData = new byte[8192];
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
		map.put("KEY","MVSPSENDTEXT");
		submap.put("HDEV", mDeviceHandle);

		byte[] b;
		try {
			b = SMSInfo.getBytes("GBK");
		}
		catch (UnsupportedEncodingException ex)
		{
			b = new byte[0];
		}

		// GBK text with a trailing zero terminator
		ByteBuffer bb = ByteBuffer.allocate(b.length + 1);
		bb.put(b);
		bb.put((byte)0);


		submap.put("TEXT", bb.array());
		submap.put("808_19", bPush);
		submap.put("SIMID",simId);
		map.put("PARAM",submap);
		Gson gson = new Gson();
		String json = gson.toJson(map);
		WrapLong pulRet = new WrapLong(0);
		WrapLong pulOutLen = new WrapLong(0);
		byte[] pData = new byte[8192];
		WrapLong ulRetLen = new WrapLong(8192);
		long result = RMNetSDK.NAPIJsonCommand(json, pulRet, pData, ulRetLen, pulOutLen);
		STLogUtils.d("SDK-STNetDevice", "MVSPsendSMSToDevice return = " + result + "pulRet = " + pulRet);
		return STResponseData.composeResStr(result, pData, ulRetLen, pulOutLen);


	}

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
		byte[] pData = new byte[8192];
		WrapLong ulRetLen = new WrapLong(8192);
		long result = RMNetSDK.NAPIJsonCommand(json, pulRet, pData, ulRetLen, pulOutLen);
		if (0 == result) {
			mSendFileToDevHandle = pulRet.longValue();
		}
		STLogUtils.d("SDK-STNetDevice", "remoteUpgradeDevice return = " + result + "pulRet = " + pulRet);
		return STResponseData.composeResStr(result, pData, ulRetLen, pulOutLen);
	}

	public STResponseData getRemoteUpgradeProcess(int taskId) {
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
		byte[] pData = new byte[8192];
		WrapLong ulRetLen = new WrapLong(8192);
		long result = RMNetSDK.NAPIJsonCommand(json, pulRet, pData, ulRetLen, pulOutLen);
		STLogUtils.d("SDK-STNetDevice", "getRemoteUpgradeProcess return = " + result + "pulRet = " + pulRet);
		return STResponseData.composeResStr(result, pData, ulRetLen, pulOutLen);
	}

	public int stopRemoteUpgrade(int taskId) {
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
		byte[] pData = new byte[8192];
		WrapLong ulRetLen = new WrapLong(8192);
		long result = RMNetSDK.NAPIJsonCommand(json, pulRet, pData, ulRetLen, pulOutLen);
		Log.d("SDK-STNetDevice", "stopRemoteUpgrade return = " + result + "pulRet = " + pulRet);
		return (int) result;
	}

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
		byte[] pData = new byte[8192];
		WrapLong ulRetLen = new WrapLong(8192);
		long result = RMNetSDK.NAPIJsonCommand(json, pulRet, pData, ulRetLen, pulOutLen);
		if (0 == result) {
			mSendFileToDevHandle = pulRet.longValue();
		}
		Log.d("SDK-STNetDevice", "sendFileToDevice return = " + result + "pulRet = " + pulRet);
		return (int) result;
	}

	public STResponseData getSendFileProcess( int taskId) {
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
		byte[] pData = new byte[8192];
		WrapLong ulRetLen = new WrapLong(8192);
		long result = RMNetSDK.NAPIJsonCommand(json, pulRet, pData, ulRetLen, pulOutLen);
		STLogUtils.d("SDK-STNetDevice", "getSendFileProcess return = " + result + "pulRet = " + pulRet);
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
		byte[] pData = new byte[8192];
		WrapLong ulRetLen = new WrapLong(8192);
		long result = RMNetSDK.NAPIJsonCommand(json, pulRet, pData, ulRetLen, pulOutLen);
		STLogUtils.d("SDK-STNetDevice", "stopSendFile return = " + result + "pulRet = " + pulRet);
		return (int) result;
	}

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
		WrapLong ulRetLen = new WrapLong(8192);
		byte[] pData = new byte[8192];
		if (json2.getBytes().length <= ulRetLen.value) {
			for (int i = 0; i < json2.getBytes().length; i++) {
				pData[i] = json2.getBytes()[i];
			}
		}
		Log.e("SDK-STNetDevice", "GETCMSCONNECTSTATUS getServerStateAndInfo  start  ");
		long result = RMNetSDK.NAPIJsonCommand(json, pulRet, pData, ulRetLen, pulOutLen);
		Log.e("SDK-STNetDevice", "GETCMSCONNECTSTATUS getServerStateAndInfo: result: " + result);

		return STResponseData.composeResStr(result, pData, ulRetLen, pulOutLen);
	}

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
		byte[] pData = new byte[8192];
		WrapLong ulRetLen = new WrapLong(8192);
		long result = RMNetSDK.NAPIJsonCommand(json, pulRet, pData, ulRetLen, pulOutLen);
		if (0 == result) {
			mSendFileToDevHandle = pulRet.longValue();
		}
		Log.d("SDK-STNetDevice", "remoteExportParamFile return = " + result + "pulRet = " + pulRet);
		return STResponseData.composeResStr(result, pData, ulRetLen, pulOutLen);
	}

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
		byte[] pData = new byte[8192];
		WrapLong ulRetLen = new WrapLong(8192);
		long result = RMNetSDK.NAPIJsonCommand(json, pulRet, pData, ulRetLen, pulOutLen);
		if (0 == result) {
			mSendFileToDevHandle = pulRet.longValue();
		}
		Log.d("SDK-STNetDevice", "remoteImportParamFile return = " + result + "pulRet = " + pulRet);
		return STResponseData.composeResStr(result, pData, ulRetLen, pulOutLen);
	}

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
		byte[] pData = new byte[8192];
		WrapLong ulRetLen = new WrapLong(8192);
		long result = RMNetSDK.NAPIJsonCommand(json, pulRet, pData, ulRetLen, pulOutLen);
		if (0 == result) {
			mSendFileToDevHandle = pulRet.longValue();
		}
		Log.d("SDK-STNetDevice", "adjustSixAxis return = " + result + "pulRet = " + pulRet);
		return (int) result;
	}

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
		byte[] pData = new byte[8192];
		WrapLong ulRetLen = new WrapLong(8192);
		long result = RMNetSDK.NAPIJsonCommand(json, pulRet, pData, ulRetLen, pulOutLen);
		if (0 == result) {
			mSendFileToDevHandle = pulRet.longValue();
		}
		Log.d("SDK-STNetDevice", "adjustSixAxisWithExtern return = " + result + "pulRet = " + pulRet);
		return (int) result;
	}
}
