/*
 * Login map for an MDVR-type device: puts the caller-set deviceIp as DEVIP, then the base class
 * adds everything else.
 */
package com.symetia.netdevice;

import java.util.Map;

public class PlatformMdvrDeviceInfo extends PlatformBaseDeviceInfo {

    public PlatformMdvrDeviceInfo() {
        this.devType = RmBaseDeviceInfo.DEV_TYPE_MDVR;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    @Override
    public Map<String, Object> getParamMap() {

        paramMap.put("DEVIP", deviceIp);
        return super.getParamMap();
    }

}
