package com.symetia.netdevice;

import com.google.gson.Gson;
import com.symetia.common.STResponseData;
import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.symetia.netdevice.devtype.STNetDevImportFileType;
import com.symetia.netdevice.devtype.STNetDevUpgradeFileType;
import com.symetia.rmmiddleware.RMNetSDK;
import java.util.HashMap;

public class STNetDevice implements STNetDeviceCallback{
	private long mDeviceHandle;
	private int alarmLogTaskID = 1000;
	private int userLogTaskID = 2000;
	private int exportConfigTaskID = 3000;
	private int importConfigTaskID = 4000;
	private int blackBoxTaskID = 5000;
	private int dialLogTaskID = 6000;
	private int exportImageTaskID = 7000;
	private int exportMetalDataTaskID = 9000;
	private int exportPrintBackupFileTaskID = 12000;
	private int exportGDSConfigFileTaskID = 13000;
	private int exportEFenceFileTaskID = 14000;
	private int exportEvidenceTaskID = 15000;
	private int exportPassengerFlowTaskID = 16000;
	private int exportPassengerFlowMDVRTaskID = 17000;
	private int exportP2ParamTaskID = 18000;
	private int exportGPSSourceTaskID = 19000;
	private int exportEvidenceDataTaskID = 22000;
	private int exportFaceDatabaseTaskID = 23000;
	private int exportC34TaskID = 24000;
	private int exportMotionSensorTaskID = 25000;
	private int exportDubaiCardPlatePictureID = 26000;
	private int userLog1062TaskID = 29000;
	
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
		else
		{
			return STResponseData.composeResStr(1,("").getBytes(),new WrapLong(0));
		}
		
		mapHashMap.put("PARAMETER", mapParameter);
		
		Gson gson2 = new Gson();
		String jsonData2 = gson2.toJson(mapHashMap);
		
		WrapLong length = new WrapLong(0);
		WrapLong pointlength = new WrapLong(0);
		WrapLong buffLen = new WrapLong(8*1024);
		byte[] jsonDataBuff = new byte[8*1024];
		
		if(jsonData2.getBytes().length <= buffLen.value)
		{
			for (int i = 0; i < jsonData2.getBytes().length; i++) {
				jsonDataBuff[i] = jsonData2.getBytes()[i];
			}
		}
		long ret = RMNetSDK.NAPIJsonCommand(jsonData1, length, jsonDataBuff, buffLen, pointlength);
		
		return STResponseData.composeResStr(ret,jsonDataBuff,buffLen,pointlength); 
	}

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
			mapParameter.put("UPEVENTTYPE", 1);
		}
		mapParameter.put("STORAGE", 0);

		mapHashMap.put("PARAMETER", mapParameter);
		
		Gson gson2 = new Gson();
		String jsonData2 = gson2.toJson(mapHashMap);
		
		WrapLong length = new WrapLong(0);
		WrapLong pointlength = new WrapLong(0);
		WrapLong buffLen = new WrapLong(8*1024);
		byte[] jsonDataBuff = new byte[8*1024];
		
		if(jsonData2.getBytes().length <= buffLen.value)
		{
			for (int i = 0; i < jsonData2.getBytes().length; i++) {
				jsonDataBuff[i] = jsonData2.getBytes()[i];
			}
		}
		long ret = RMNetSDK.NAPIJsonCommand(jsonData1, length, jsonDataBuff, buffLen, pointlength);
		return STResponseData.composeResStr(ret,jsonDataBuff,buffLen,pointlength); 
	}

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
		WrapLong buffLen = new WrapLong(8 * 1024);
		byte[] jsonDataBuff = new byte[8 * 1024];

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
		return acceptanceMode(0,50);
	}

	public STResponseData quitAcceptanceMode() {
		return acceptanceMode(1,0);
	}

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
		WrapLong buffLen = new WrapLong(8 * 1024);
		byte[] jsonDataBuff = new byte[8 * 1024];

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
		mapParameter.put("SSRC", importConfigTaskID);
		mapHashMap.put("PARAMETER", mapParameter);
		
		Gson gson2 = new Gson();
		String jsonData2 = gson2.toJson(mapHashMap);
		
		WrapLong length = new WrapLong(0);
		WrapLong pointlength = new WrapLong(0);
		WrapLong buffLen = new WrapLong(8*1024);
		byte[] jsonDataBuff = new byte[8*1024];
		
		if(jsonData2.getBytes().length <= buffLen.value)
		{
			for (int i = 0; i < jsonData2.getBytes().length; i++) {
				jsonDataBuff[i] = jsonData2.getBytes()[i];
			}
		}
		long ret = RMNetSDK.NAPIJsonCommand(jsonData1, length, jsonDataBuff, buffLen, pointlength);
		
		return STResponseData.composeResStr(ret,jsonDataBuff,buffLen,pointlength); 
	}
	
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
		
		int upgradeTaskID = type.getValue() + index;
		mapParameter.put("SSRC", upgradeTaskID);
		mapParameter.put("REQUESTTYPE", 0);
		mapParameter.put("CMD", 1);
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
		WrapLong buffLen = new WrapLong(8*1024);
		byte[] jsonDataBuff = new byte[8*1024];
		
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
		int upgradeTaskID = type.getValue() + index;
		mapParameter.put("SSRC", upgradeTaskID);
		mapHashMap.put("PARAMETER", mapParameter);
		
		Gson gson2 = new Gson();
		String jsonData2 = gson2.toJson(mapHashMap);
		
		WrapLong length = new WrapLong(0);
		WrapLong pointlength = new WrapLong(0);
		WrapLong buffLen = new WrapLong(8*1024);
		byte[] jsonDataBuff = new byte[8*1024];
		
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
		
		int upgradeTaskID = type.getValue() + p2Type.getValue();
		mapParameter.put("SSRC", upgradeTaskID);
		mapParameter.put("REQUESTTYPE", 0);
		mapParameter.put("CMD", 1);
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
		WrapLong buffLen = new WrapLong(8*1024);
		byte[] jsonDataBuff = new byte[8*1024];
		
		if(jsonData2.getBytes().length <= buffLen.value)
		{
			for (int i = 0; i < jsonData2.getBytes().length; i++) {
				jsonDataBuff[i] = jsonData2.getBytes()[i];
			}
		}
		
		long ret = RMNetSDK.NAPIJsonCommand(jsonData1, length, jsonDataBuff, buffLen, pointlength);
		
		return STResponseData.composeResStr(ret,jsonDataBuff,buffLen,pointlength); 
	}
}
