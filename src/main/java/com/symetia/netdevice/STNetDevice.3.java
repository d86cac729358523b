package com.symetia.netdevice;

import com.google.gson.Gson;
import com.symetia.common.STEnumType.STStreamType;
import com.symetia.common.STResponseData;
import com.symetia.netdevice.devtype.STNetDevBackupType;
import com.symetia.netdevice.devtype.STNetDevDiskType;
import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.symetia.netdevice.devtype.STNetDevExportFileType.STNetDevExportAlarmType;
import com.symetia.netdevice.devtype.STNetRecordVideoType;
import com.symetia.netdevice.devtype.STStorageType;
import com.symetia.rmmiddleware.RMNetSDK;
import java.util.HashMap;

public class STNetDevice implements STNetDeviceCallback
{
	private long mDeviceHandle;
	private int exportImageTaskID = 7000;
	private int exportRecordTaskID = 8000;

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
		parameterMap.put("SSRC", ++exportRecordTaskID);
		parameterMap.put("REQUESTTYPE", 0);
		parameterMap.put("CMD", 0);
		parameterMap.put("STORAGE", 0);
		parameterMap.put("STIME",startTime);
		parameterMap.put("ETIME",endTime);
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
			parameterMap.put("DOWNEVENTTYPE", 0x0001 | 0x0002 | 0x0004 | 0x0008 | 0x0010);
			parameterMap.put("NEWDOWNEVENTTYPE",1);
			parameterMap.put("FORMAT",0);
		}
		parameterMap.put("CHANNEL", channel);
		parameterMap.put("RECORDTYPE", 3);
		int streamType = 1;
		if(streamtype.getValue() == STStreamType.MAIN.getValue()) streamType = 0;
		else if(streamtype.getValue() == STStreamType.SUB.getValue()) streamType = 1;
		else streamType = 2;
		parameterMap.put("STREAMTYPE", streamType);
		entirMap.put("PARAMETER", parameterMap);

		String refStr = gson.toJson(entirMap);


		WrapLong hHandle = new WrapLong(0);
		WrapLong jsonParseError = new WrapLong(0);
		WrapLong responseLength = new WrapLong(8192);
		byte[]   pResponse = new byte[8192];

		if(refStr.getBytes().length<=8192)
		{
			for(int i=0;i<refStr.getBytes().length;i++)	pResponse[i] = refStr.getBytes()[i];
		}
		long result = RMNetSDK.NAPIJsonCommand(reqStr, hHandle, pResponse, responseLength, jsonParseError);
		return STResponseData.composeResStr(result, pResponse, responseLength, jsonParseError);
	}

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
		int streamType = 1;
		if(streamtype.getValue() == STStreamType.SUBANDMAIN.getValue()) streamType = 3;
		else if(streamtype.getValue() == STStreamType.MAIN.getValue()) streamType = 2;
		else if(streamtype.getValue() == STStreamType.IMAGE.getValue()) streamType = 4;
		
		parameterMap.put("NEWSTREAMTYPE", streamType);
		entirMap.put("PARAMETER", parameterMap);

		String refStr = gson.toJson(entirMap);


		WrapLong hHandle = new WrapLong(0);
		WrapLong jsonParseError = new WrapLong(0);
		WrapLong responseLength = new WrapLong(8192);
		byte[]   pResponse = new byte[8192];

		if(refStr.getBytes().length<=8192)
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
		parameterMap.put("SSRC", exportRecordTaskID);
		entirMap.put("PARAMETER", parameterMap);

		String refStr = gson.toJson(entirMap);

		WrapLong hHandle = new WrapLong(0);
		WrapLong jsonParseError = new WrapLong(0);
		WrapLong responseLength = new WrapLong(8192);
		byte[]   pResponse = new byte[8192];

		if(refStr.getBytes().length<=8192)
		{
			for(int i=0;i<refStr.getBytes().length;i++)	pResponse[i] = refStr.getBytes()[i];
		}
		long result = RMNetSDK.NAPIJsonCommand(reqStr, hHandle, pResponse, responseLength, jsonParseError);
		return STResponseData.composeResStr(result, pResponse, responseLength, jsonParseError);
	}

	//导出日志文件文件、配置文件、用户日志文件、黑匣子文件、拨号日志文件
	private int alarmLogTaskID = 1000;
	private int userLogTaskID = 2000;
	private int exportConfigTaskID = 3000;
	private int blackBoxTaskID = 5000;
	private int dialLogTaskID=6000;
	private int exportMetalDataTaskID=9000;

	private int exportPrintBackupFileTaskID=12000;
	private int exportGDSConfigFileTaskID=13000;
	private int exportEFenceFileTaskID=14000;
	private int exportEvidenceTaskID=15000;
	private int exportPassengerFlowTaskID=16000;
	private int exportPassengerFlowMDVRTaskID=17000;
	private int exportP2ParamTaskID=18000;
	private int exportGPSSourceTaskID=19000;
	private int exportCameraConfigTaskID=21000;
	private int exportEvidenceDataTaskID=22000;
	private int exportFaceDatabaseTaskID=23000;
	private int exportC34TaskID=24000;
	private int exportMotionSensorTaskID=25000;
	private int exportDubaiCardPlatePictureID = 26000;
	private int exportTemperaturePanelConfig = 27000;
	private int exportDSMConfig = 28000;
	private int userLog1062TaskID = 29000;

	public STResponseData exportFile(STNetDevExportFileType type,
			STNetDevExportAlarmType alarmType, String startTime, String endTime,
			boolean exportAll, STStorageType storage) {
		return exportFileConvertTxt(type, alarmType,startTime, endTime,
				exportAll, storage,true
		);
	}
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
			exportP2ParamTaskID++;
			parameterMap.put("DOWNEVENTTYPE", 0x800000);
			parameterMap.put("NEWDOWNEVENTTYPE", 13);
			parameterMap.put("SSRC", exportPassengerFlowTaskID);
		}
		else if(type.getValue()==STNetDevExportFileType.C28_CAMERA_CONFIG_FILE.getValue())
		{
			parameterMap.put("DOWNEVENTTYPE", 0x2000000);
			parameterMap.put("NEWDOWNEVENTTYPE", 18);
			parameterMap.put("SSRC", ++exportCameraConfigTaskID);

		}
		else if(type.getValue()==STNetDevExportFileType.EVIDENCE_DATA_FILE.getValue())
		{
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
			parameterMap.put("DOWNEVENTTYPE", 0x0040);
			parameterMap.put("NEWDOWNEVENTTYPE", 15);
			parameterMap.put("ELT", 1);
			parameterMap.put("SSRC", ++userLog1062TaskID);
		}
		entirMap.put("PARAMETER", parameterMap);

		String refStr = gson.toJson(entirMap);

		WrapLong hHandle = new WrapLong(0);
		WrapLong jsonParseError = new WrapLong(0);
		WrapLong responseLength = new WrapLong(8192);
		byte[]   pResponse = new byte[8192];

		if(refStr.getBytes().length<=8192)
		{
			for(int i=0;i<refStr.getBytes().length;i++)	pResponse[i] = refStr.getBytes()[i];
		}
		long result = RMNetSDK.NAPIJsonCommand(reqStr, hHandle, pResponse, responseLength, jsonParseError);
		return STResponseData.composeResStr(result, pResponse, responseLength, jsonParseError);
	}

	
}
