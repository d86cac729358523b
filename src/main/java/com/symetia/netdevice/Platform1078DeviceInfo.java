/*
 * Same as the 808 platform login details, except that the constructor sets the 1078 type.
 */
package com.symetia.netdevice;

public class Platform1078DeviceInfo extends Platform808DeviceInfo {
    public Platform1078DeviceInfo() {
        this.devType = RmBaseDeviceInfo.DEV_TYPE_1078;
    }
}
