/*
 * Common contract for device login details: type codes used as DEVTYPE, and one method that
 * returns the login parameter map.
 */
package com.symetia.netdevice;

import java.util.Map;

public interface RmBaseDeviceInfo {
    /**
     * MDVR设备
     */
    int DEV_TYPE_MDVR = 1;
    /**
     * 808设备
     */
    int DEV_TYPE_808 = 2;
    /**
     * N9M设备
     */
    int DEV_TYPE_N9M = 3;
    /**
     * mvsp设备
     */
    int DEV_TYPE_MVSP = 18;
    /**
     * 1078设备
     */
    int DEV_TYPE_1078 = 11;

    Map<String, Object> getParamMap();
}
