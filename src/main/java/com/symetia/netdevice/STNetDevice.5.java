package com.symetia.netdevice;

import com.google.gson.Gson;
import com.symetia.common.STResponseData;
import com.symetia.netdevice.devtype.STNetDevBackupType;
import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.symetia.netdevice.devtype.STNetDevFormatType;
import com.symetia.netdevice.devtype.STNetDevImportFileType;
import com.symetia.netdevice.devtype.STNetDevUpgradeFileType;
import com.symetia.rmmiddleware.RMNetSDK;
import java.util.HashMap;

public class STNetDevice implements STNetDeviceCallback {
    private long mDeviceHandle;
    private int alarmLogTaskID = 1000;
    private int userLogTaskID = 2000;
    private int exportConfigTaskID = 3000;
    private int importConfigTaskID = 4000;
    private int blackBoxTaskID = 5000;
    private int dialLogTaskID = 6000;
    private int exportImageTaskID = 7000;
    private int exportRecordTaskID = 8000;
    private int exportMetalDataTaskID = 9000;
    private int upgradeTaskID = 10000;
    private int exportEvidenceDataTaskID = 22000;
    private int exportFaceDatabaseTaskID = 23000;
    private int exportC34TaskID = 24000;
    private int exportMotionSensorTaskID = 25000;
    private int exportDubaiCardPlatePictureID = 26000;
    private int exportTemperaturePanelConfig = 27000;
    private int userLog1062TaskID = 29000;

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
        parammap.put("SSRC", dt.getValue() + p2.getValue());
        parammapstr.put("PARAMETER", parammap);

        String params = gson.toJson(parammapstr);
        WrapLong handle = new WrapLong(0L);
        WrapLong result = new WrapLong(0L);
        final long maxBuffer = 8 * 1024;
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
        map.put("PTMASK", panelMask);
        STResponseData data = sendCommonUpgradeCommond(STNetDevUpgradeFileType.UPGRADE_TEMPERATURE_PANEL, map);
        return (int) data.getError();
    }

    public int upgradeMultiChanneledSLAV(int channelMask, int[] acoustoMaskArray) {
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> subMap = new HashMap<>();
        map.put("ACOUSTOUI", subMap);
        subMap.put("CHNMASK", channelMask);
        subMap.put("ACOUSTOMASK", acoustoMaskArray);
        STResponseData data = sendCommonUpgradeCommond(STNetDevUpgradeFileType.UPGRADE_SLALARM, map);
        return (int) data.getError();
    }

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
            upgradeUiMap.put("PTM", 4);
        } else {
            upgradeUiMap.put("UPEVENTTYPE", 4);
        }
        upgradeUiMap.put("STORAGE", 0);
        parammapstr.put("PARAMETER", upgradeUiMap);

        String params = gson.toJson(parammapstr);
        WrapLong handle = new WrapLong(0L);
        WrapLong result = new WrapLong(0L);
        final long maxBuffer = 8 * 1024;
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

    public STResponseData upgradeFile(STNetDevUpgradeFileType dt) {
        HashMap<String, Object> map = new HashMap<>();
        return sendCommonUpgradeCommond(dt, map);
    }

    /* RWatch升级 */
    public STResponseData upgradeRwatch(int dt, int masktypechannel) {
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
        final long maxBuffer = 8 * 1024;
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

        HashMap<String, Object> parammapstr = new HashMap<String, Object>();
        HashMap<String, Object> parammap = new HashMap<String, Object>();
        parammapstr.put("MODULE", "DEVEMM");
        parammapstr.put("OPERATION", "CTRLEVENTSTATUS");
        parammapstr.put("SESSION", "");
        parammap.put("SSRC", upgradeTaskID);
        parammapstr.put("PARAMETER", parammap);

        String params = gson.toJson(parammapstr);
        WrapLong handle = new WrapLong(0L);
        WrapLong result = new WrapLong(0L);
        final long maxBuffer = 8 * 1024;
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
        final long maxBuffer = 8 * 1024;
        WrapLong resultbuffer = new WrapLong(maxBuffer);
        byte[] buffer = new byte[(int) maxBuffer];

        if (params.getBytes().length <= resultbuffer.value) {
            for (int i = 0; i < params.getBytes().length; ++i) {
                buffer[i] = params.getBytes()[i];
            }
        }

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
        final long maxBuffer = 8 * 1024;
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
        if (et.getValue() == STNetDevBackupType.ALL.getValue() ||
                et.getValue() == STNetDevBackupType.AVI.getValue() ||
                et.getValue() == STNetDevBackupType.BLACKBOX.getValue() ||
                et.getValue() == STNetDevBackupType.RECORDFILE.getValue() ||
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
        final long maxBuffer = 8 * 1024;
        WrapLong resultbuffer = new WrapLong(maxBuffer);
        byte[] buffer = new byte[(int) maxBuffer];

        if (params.getBytes().length <= resultbuffer.value) {
            for (int i = 0; i < params.getBytes().length; ++i) {
                buffer[i] = params.getBytes()[i];
            }
        }

        return (int) RMNetSDK.NAPIJsonCommand(operation, handle, buffer, resultbuffer, result);
    }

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
        final long maxBuffer = 8 * 1024;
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
        subjson.put("STORAGEINDEX", 1 << storageId);
        subjson.put("CMDTYPE", 2);
        subjson.put("FORMATTYPE", type.getValue());
        json.put("PARAM", subjson);

        Gson gson = new Gson();
        String operation = gson.toJson(json);

        WrapLong handle = new WrapLong(0L);
        WrapLong result = new WrapLong(0L);
        final long maxBuffer = 8 * 1024;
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
        if (-1 != index) {
            parammap.put("INDEX", index);
        }
        parammapstr.put("PARAMETER", parammap);

        String params = gson.toJson(parammapstr);
        WrapLong handle = new WrapLong(0L);
        WrapLong result = new WrapLong(0L);
        final long maxBuffer = 8 * 1024;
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

}
