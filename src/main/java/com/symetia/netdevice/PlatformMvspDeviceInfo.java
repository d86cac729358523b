/*
 * Login map for an MVSP-type device. It puts DEVICETYPE 0, the plate colour, a 64-byte
 * zero-terminated GBK car name and DEVIP, then calls the base class. The base class also sends the
 * MVSP code as DEVTYPE, but only when a transport address and port are set.
 */
package com.symetia.netdevice;

import java.nio.ByteBuffer;
import java.util.Map;

public class PlatformMvspDeviceInfo extends PlatformBaseDeviceInfo {
    private String deviceName = "";
    private int plateColorID;

    public PlatformMvspDeviceInfo() {
        this.devType = RmBaseDeviceInfo.DEV_TYPE_MVSP;
    }

    public void setPlateColorID(int plateColorID) {
        this.plateColorID = plateColorID;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    @Override
    public Map<String, Object> getParamMap() {
        paramMap.put("DEVICETYPE", 0);
        paramMap.put("PLATECOLORID", plateColorID);

        ByteBuffer carName = ByteBuffer.allocate(64);
        putGbkString(carName, deviceName);
        paramMap.put("CARNAME", carName.array());

        paramMap.put("DEVIP", deviceIp);

        return super.getParamMap();
    }
}
