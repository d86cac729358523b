package com.symetia.netdevice;

import com.google.gson.Gson;
import com.symetia.common.STLogUtils;
import com.symetia.common.STResponseData;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.netdevice.devtype.STOpenCloseType;
import com.symetia.rmmiddleware.RMNetSDK;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class STNetDevice implements STNetDeviceCallback{
    private long mDeviceHandle;
    private RmBaseDeviceInfo rmBaseDeviceInfo;

    public STResponseData getAllDeviceVersionInfo() {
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
        param.put("CMD", 0);
        map.put("OPERATION", "CTRLAPCINFO");
        map.put("PARAMETER", param);
        map.put("MODULE", "DEVEMM");
        return sendCustomN9M(new Gson().toJson(map)).getError();
    }

    public STResponseData get264FileFrameInfoPointer(String absoluteFileName) {

        Map<String, Object> map = new HashMap<>();
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("TYPE", 1);
        param.put("FILE", absoluteFileName);
        map.put("KEY", "GETFRAMEINFO");
        map.put("PARAM", param);
        map.put("MODULE", "DEVEMM");

        String payload = new Gson().toJson(map);
        WrapLong pHandle = new WrapLong(0);
        WrapLong pOutData = new WrapLong(0);
        byte []pOut = new byte[8192];
        WrapLong pLen = new WrapLong(8192);

        long ret = RMNetSDK.NAPIJsonCommand(payload, pHandle, pOut, pLen, pOutData);

        return com.symetia.common.STResponseData.composeResStr(ret, pOut, pLen, pOutData);
    }

    public int getImageFromFreameInfoPointer(String path, long pFileInfoHandle, int nImgWidth, int nEncoderType, int nVideoType) {

        Map<String, Object> map = new HashMap<>();
        Map<String, Object> param = new HashMap<String, Object>();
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
        byte []pOut = new byte[8192];
        WrapLong pLen = new WrapLong(8192);

        return (int)RMNetSDK.NAPIJsonCommand(payload, pHandle, pOut, pLen, pOutData);
    }

    public void releasePointer( long pFileInfoHandle) {

        Map<String, Object> map = new HashMap<>();
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("PTRTYPE", 0);
        param.put("PTR", pFileInfoHandle);
        map.put("KEY", "RELEASESDKPTR");
        map.put("PARAM", param);
        map.put("MODULE", "DEVEMM");

        String payload = new Gson().toJson(map);
        WrapLong pHandle = new WrapLong(0);
        WrapLong pOutData = new WrapLong(0);
        byte []pOut = new byte[8192];
        WrapLong pLen = new WrapLong(8192);

        RMNetSDK.NAPIJsonCommand(payload, pHandle, pOut, pLen, pOutData);
    }

    public int sdkCommonCtrl(STOpenCloseType eOSType, boolean bOpen) {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> param = new HashMap<String, Object>();
        map.put("KEY", bOpen ? "SETOPEN" : "SETCLOSE");
        map.put("PARAM", param);
        map.put("MODULE", "DEVEMM");
        param.put("TYPE", eOSType.getValue());

        String payload = new Gson().toJson(map);
        WrapLong pHandle = new WrapLong(0);
        WrapLong pOutData = new WrapLong(0);
        byte []pOut = new byte[8192];
        WrapLong pLen = new WrapLong(8192);

        return (int)RMNetSDK.NAPIJsonCommand(payload, pHandle, pOut, pLen, pOutData);
    }

    public STResponseData getStoragePassword(List<Integer> nVolumeIDList) {

        Map<String, Object> map = new HashMap<>();
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("HDEV", mDeviceHandle);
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

    @Override
    public void deviceMsgCallback(STNetDevMsgType msg, byte[] buffer, int bufferLength, int userParam) { }

    public int c6dSetOneKeyLockByUser(String szLockTime, int nChannel, int nStatus) {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("HDEV", mDeviceHandle);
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
        param.put("HDEV", mDeviceHandle);
        map.put("OPERATION", "QUERYCANPICSTATUS");
        map.put("PARAMETER", param);
        map.put("MODULE", "STORM");
        return sendCustomN9M(new Gson().toJson(map));
    }

    public STResponseData sendCanPictureFTPInfo(String szCommonFTPIP, String szFTPUserName, String szUserPwd) {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> param = new HashMap<String, Object>();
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
        param.put("HDEV", mDeviceHandle);
        map.put("OPERATION", "GETUSERRIGHTINFO");
        map.put("PARAMETER", param);
        map.put("MODULE", "DEVEMM");
        return sendCustomN9M(new Gson().toJson(map));
    }

    public STResponseData login(RmBaseDeviceInfo deviceParam, STNetDeviceCallback listener) {
        rmBaseDeviceInfo = deviceParam;
        String payload = new Gson().toJson(deviceParam.getParamMap());

        WrapLong pHandle = new WrapLong(0);
        WrapLong pOutData = new WrapLong(0);
        byte []pOut = new byte[8192];
        WrapLong pLen = new WrapLong(8192);

        RMNetSDK.registerDevMsgCallback(listener);
        long ret = RMNetSDK.NAPIJsonCommand(payload, pHandle, pOut, pLen, pOutData);
        if(0 == ret) {
            mDeviceHandle = pHandle.longValue();
        }

        STLogUtils.d("SDK-STNetDevice", "loginDevice return = " + ret + " DevHandle = " + pHandle);
        return com.symetia.common.STResponseData.composeResStr(ret, pOut, pLen);
    }
}
