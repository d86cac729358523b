/*
 * Collects the address, port and credentials for logging in to a device reached directly, and
 * turns them into a login request map. The setters only store values. getParamMap copies the
 * values into one reused inner map and wraps that map under PARAM, beside KEY set to LOGIN.
 * DEVTYPE is fixed at 0. userName and password start empty, while deviceIp stays null until it is
 * set.
 */
package com.symetia.netdevice;

import java.util.HashMap;
import java.util.Map;

/**
 * @hide
 */
public class DirectConnectedDeviceInfo implements RmBaseDeviceInfo {
    private String deviceIp;
    private int devicePort;
    private String userName = "";
    private String password = "";
    private boolean useMd5Normal = true;

    public void setDevicePort(int devicePort) {
        this.devicePort = devicePort;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUseMd5Normal(boolean useMd5Normal) {
        this.useMd5Normal = useMd5Normal;
    }

    private final Map<String, Object> paramMap = new HashMap<>();

    @Override
    public Map<String, Object> getParamMap() {
        paramMap.put("DEVIP", deviceIp);
        paramMap.put("DEVPORT", devicePort);
        paramMap.put("USERNAME", userName);
        paramMap.put("PASSWORD", password);
        paramMap.put("DEVTYPE", 0);
        // The boolean is sent as an int: 1 for true, 0 for false.
        paramMap.put("MD5NORMAL", useMd5Normal ? 1 : 0);
        Map<String, Object> loginParamMap = new HashMap<>();
        loginParamMap.put("KEY", "LOGIN");
        loginParamMap.put("PARAM", paramMap);
        return loginParamMap;
    }
}
