/*
 * Login map for an N9M-type device. It sends the media port as DEVPORT and deviceIp as DEVIP, then
 * calls the base class, which adds transport and protocol entries.
 */
package com.symetia.netdevice;

import android.text.TextUtils;

import java.util.Map;

public class PlatformN9mDeviceInfo extends PlatformBaseDeviceInfo {
    private int deviceMediaPort;
    private String playDevID = "";

    public PlatformN9mDeviceInfo() {
        this.devType = RmBaseDeviceInfo.DEV_TYPE_N9M;
    }

    public void setDeviceMediaPort(int deviceMediaPort) {
        this.deviceMediaPort = deviceMediaPort;
    }

    public void setPlayDevID(String playDevID) {
        this.playDevID = playDevID;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    @Override
    public Map<String, Object> getParamMap() {
        paramMap.put("DEVPORT", deviceMediaPort);

        // An empty or null playDevID adds no PLAYDEVID entry.
        if (!TextUtils.isEmpty(playDevID)) {
            paramMap.put("PLAYDEVID", playDevID);
        }

        paramMap.put("DEVIP", deviceIp);
        return super.getParamMap();
    }
}
