package com.symetia.netdevice;

import com.google.gson.Gson;
import com.symetia.common.STEnumType;
import com.symetia.common.STLogUtils;
import com.symetia.common.STQueryStatusType;
import com.symetia.common.STResponseData;
import com.symetia.common.STRestoreType;
import com.symetia.netdevice.devtype.STNetDevDiskType;
import com.symetia.netdevice.devtype.STNetDevHWCtrlType;
import com.symetia.rmmiddleware.RMNetSDK;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public class STNetDevice implements STNetDeviceCallback {
	private long mDeviceHandle = 0;
	public int setUploadStateInfo(boolean isUpload)
	{
		STLogUtils.d("SDK-STNetDevice", "setUploadGPSInfo isUpload = " + isUpload);
      	if (0 == mDeviceHandle)
       		return -1;
        //---begin 设置上传信息
                HashMap reqParamHashMap = new HashMap();
                HashMap reqParamHashMap2 = new HashMap();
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

        WrapLong ret = new WrapLong(0);
		WrapLong retLen = new WrapLong(0);
        byte[] data2 =new byte[8192];
		WrapLong nsize1= new WrapLong(8192);
        // 将设备参数JSON写入收发缓冲区
        if(neparam.getBytes().length<=nsize1.value){
        	for (int i = 0; i < neparam.getBytes().length; i++) {
        		data2[i]=neparam.getBytes()[i];
        	}
        }
  
        long result = RMNetSDK.NAPIJsonCommand(strKey, ret, data2, nsize1, retLen);
		STLogUtils.d("SDK-STNetDevice", "setUploadGPSInfo return = " + result);
		return (int)result;
		//---end 设置上传信息
	}
	
	
	/**************************调试信息************************************/
	/**
	 * 查询设备IO状态
	 * @return STResponseData
	 */
	public STResponseData getIOStatus(){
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
		byte[] data2 = new byte[8192];
		WrapLong nsize1 = new WrapLong(8192);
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
 		byte[] data2 = new byte[8192];
 		WrapLong nsize1 = new WrapLong(8192);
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
		if(queryType == STQueryStatusType.ALL) {
			return GetDevGenralStatusInfoByBits(0);
		} else {
			return GetDevGenralStatusInfoByBits(queryType.getValue());
		}
	}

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
		byte[] data2 = new byte[204800];
		WrapLong nsize1 = new WrapLong(204800);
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
        byte[] data2 = new byte[8192];
		WrapLong nsize1 = new WrapLong(8192);
		long result = RMNetSDK.NAPIJsonCommand(strKey, ret, data2, nsize1, retLen);
		return STResponseData.composeResStr(result, data2, nsize1, retLen);
	}
	
	/**
	 * 获取用户列表
	 * @return STResponseData
	 */
	public STResponseData getUserRight() {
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
        byte[] data2 = new byte[8192];
		WrapLong nsize1 = new WrapLong(8192);
		long result = RMNetSDK.NAPIJsonCommand(strKey, ret, data2, nsize1, retLen);
		return  STResponseData.composeResStr(result, data2, nsize1, retLen);
	}
	
	/**
	 * 获取程序包版本号
	 * @return STResponseData
	 *
	 */
	public STResponseData getUpgradeFileSwInfo(){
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
        byte[] data2 =new byte[8192];
		WrapLong nsize1= new WrapLong(8192);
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
	        if (type.getType() == STRestoreType.IPC.getType()) {
				reqParamHashMap2.put("DEV", type.getType());
				reqParamHashMap2.put("DEVMASK", ipcMsak);
			}
	        reqParamHashMap.put("PARAM", reqParamHashMap2);
	        Gson gson = new Gson();
	        String strKey = gson.toJson(reqParamHashMap);

	        WrapLong ret = new WrapLong(0);
			WrapLong retLen = new WrapLong(0);
	        byte[] data2 = new byte[8192];
			WrapLong nsize1 = new WrapLong(8192);
			long result = RMNetSDK.NAPIJsonCommand(strKey, ret, data2, nsize1, retLen);
			return STResponseData.composeResStr(result, data2, nsize1, retLen);
	}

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
        byte[] data2 = new byte[8192];
		WrapLong nsize1 = new WrapLong(8192);
		long result = RMNetSDK.NAPIJsonCommand(strKey, ret, data2, nsize1, retLen);
		return  STResponseData.composeResStr(result, data2, nsize1, retLen);
	
	}
	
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
         byte[] data2 = new byte[8192];
		 WrapLong nsize1 = new WrapLong(8192);
 		 long result = RMNetSDK.NAPIJsonCommand(strKey, ret, data2, nsize1, retLen);
 		 return STResponseData.composeResStr(result, data2, nsize1, retLen);
	}
	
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
         byte[] data2 = new byte[204800];
		 WrapLong nsize1 = new WrapLong(204800);
 		 long result = RMNetSDK.NAPIJsonCommand(strKey, ret, data2, nsize1, retLen);
 		 return STResponseData.composeResStr(result, data2, nsize1, retLen);
	
	}
	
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
         byte[] data2 = new byte[8192];
		 WrapLong nsize1 = new WrapLong(8192);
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
        
        reqParamHashMap4.put("VRST", vrst);
        reqParamHashMap4.put("VRET",vret);
        reqParamHashMap3.put("PARAMETER", reqParamHashMap4);
        String neparam = gson.toJson(reqParamHashMap3);

        WrapLong ret = new WrapLong(0);
		WrapLong retLen = new WrapLong(0);
        byte[] data2 =new byte[8192];
		WrapLong nsize1= new WrapLong(8192);
        if(neparam.getBytes().length<=nsize1.value){
        	for (int i = 0; i < neparam.getBytes().length; i++) {
        		data2[i]=neparam.getBytes()[i];
        	}
        }
        long result = RMNetSDK.NAPIJsonCommand(strKey, ret, data2, nsize1, retLen);
        return STResponseData.composeResStr(result, data2, nsize1, retLen);

    }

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
        byte[] data2 =new byte[8192];
		WrapLong nsize1= new WrapLong(8192);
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
            byte[] data2 = new byte[8192];
			WrapLong nsize1 = new WrapLong(8192);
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
		WrapLong dataLength = new WrapLong(8192);
		byte[] data = new byte[8192];
		WrapLong ret = new WrapLong(0);
		long result = RMNetSDK.NAPIJsonCommand(reqJsonString, ret, data, dataLength, retLength);
		STLogUtils.d("SDK-STNetDevice", "getFileTotalSize return = " + result + "pulRet = " + ret) ;
		return STResponseData.composeResStr(result, data, dataLength, retLength);
	}

	public STResponseData getFileTotalSize(STEnumType.STFileDataType fileType, STEnumType.STStreamType stream, String startTime, String endTime, STNetDevDiskType diskType, long channel) {
		if(0 == mDeviceHandle)
			return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0) );

		HashMap reqParamHashMap = new HashMap();
		HashMap reqParamHashMap2 = new HashMap();

		reqParamHashMap2.put("HDEV", mDeviceHandle);
		reqParamHashMap2.put("STARTTIME", startTime);
		reqParamHashMap2.put("ENDTIME", endTime);
		reqParamHashMap2.put("CHANNEL", channel);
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
		reqParamHashMap2.put("STREAMTYPE", (fileType == STEnumType.STFileDataType.BLACKBOX) ? 0 : dwStrem);
		reqParamHashMap.put("KEY", "SEARCHFILESIZENEW");
		reqParamHashMap.put("PARAM", reqParamHashMap2);

		Gson gson = new Gson();
		String reqJsonString = gson.toJson(reqParamHashMap);
		WrapLong retLength = new WrapLong(0);
		WrapLong dataLength = new WrapLong(8192);
		byte[] data = new byte[8192];
		WrapLong ret = new WrapLong(0);
		long result = RMNetSDK.NAPIJsonCommand(reqJsonString, ret, data, dataLength, retLength);
		STLogUtils.d("SDK-STNetDevice", "getFileTotalSize return = " + result + "pulRet = " + ret);
		return STResponseData.composeResStr(result, data, dataLength, retLength);
	}
}
