package com.symetia;

import com.symetia.netdevice.STNetDevice;
import com.symetia.netdevice.STNetDeviceInfo;
import com.symetia.netdevice.devtype.STLinkType;

/** A recorder reached through a transfer server, for the SDK's tests. */
public class SdkDevice {
    public static STNetDeviceInfo info(String deviceIp) {
        STNetDeviceInfo info = new STNetDeviceInfo();
        info.deviceIP = deviceIp;
        info.proxyServerIP = "127.0.0.1";
        info.proxyServerPort = 6608;
        info.username = "admin";
        info.password = "admin";
        info.linkType = STLinkType.LINK_N9M;
        info.bProxy = true;
        return info;
    }

    public static STNetDevice loggedIn(String deviceIp) {
        STNetDevice device = new STNetDevice();
        // The response from loginServer is discarded, so callers get the device back whatever the
        // login returned.
        device.loginServer(info(deviceIp), null);
        return device;
    }
}
