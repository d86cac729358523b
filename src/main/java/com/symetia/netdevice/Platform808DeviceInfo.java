/*
 * Builds the login map for an 808-type platform device from a device name, a plate colour code and
 * a SIM card number. getParamMap writes the GBK car name, the plate colour and a composite device
 * ID into the shared map. It also keeps that ID in deviceIp, then lets the base class add the
 * remaining entries.
 */
package com.symetia.netdevice;

import com.symetia.common.STLogUtils;

import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.util.Map;

public class Platform808DeviceInfo extends PlatformBaseDeviceInfo {
    private static final String TAG = Platform808DeviceInfo.class.getSimpleName();
    private String deviceName = "";
    private int plateColorID;
    private String simCardNum = "";

    public Platform808DeviceInfo() {
        this.devType = RmBaseDeviceInfo.DEV_TYPE_808;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setPlateColorID(int plateColorID) {
        this.plateColorID = plateColorID;
    }

    public void setSimCardNum(String simCardNum) {
        this.simCardNum = simCardNum;
    }

    //use setTransIp function to sever ip,& use setTransPort function to sever port
    @Override
    public Map<String, Object> getParamMap() {
        ByteBuffer carName = ByteBuffer.allocate(64);
        putGbkString(carName, deviceName);
        paramMap.put("CARNAME", carName.array());

        paramMap.put("PLATECOLORID", plateColorID);

        // 不足12为前面补0
        if (simCardNum.length() < 12) {
            StringBuilder stringBuilder = new StringBuilder();
            int i = 12 - simCardNum.length();
            while (stringBuilder.length() < i) {
                stringBuilder.append("0");
            }
            simCardNum = stringBuilder.append(simCardNum).toString();
        }
        DecimalFormat df = new DecimalFormat("00");
        String strColorID = df.format(plateColorID);
        // 车牌号+车牌颜色+simcard
        String deviceIP = deviceName + strColorID + "+" + simCardNum;
        deviceIp = deviceIP;

        // The ID has 125 bytes for its GBK text, plus the zero terminator.
        ByteBuffer deviceIPBuff = ByteBuffer.allocate(126);
        putGbkString(deviceIPBuff, deviceIP);
        paramMap.put("DEVIP", deviceIPBuff.array());
        STLogUtils.d(TAG, "deviceIP = " + deviceIP);
        return super.getParamMap();
    }
}
