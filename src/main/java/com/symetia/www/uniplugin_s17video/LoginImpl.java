/*
 * Logs into a device through a proxy server using the shared NetDevice. The IP-based login and the
 * platform-info login return a boolean that isLoginSuccess computes from the immediate response.
 * The name-based login leaves its result to the callback alone, and logout also goes through the
 * shared device.
 */
package com.symetia.www.uniplugin_s17video;

import com.alibaba.fastjson.JSONObject;
import com.symetia.common.STResponseData;
import com.symetia.netdevice.RmBaseDeviceInfo;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.STNetDeviceInfo;
import com.symetia.netdevice.devtype.STLinkType;

public class LoginImpl implements ILogin {

    @Override
    public boolean loginServer(String deviceIP, String proxyServerIP, int proxyServerPort, String username, String password, STNetDeviceCallback callback) {
        STNetDeviceInfo devInfo = new STNetDeviceInfo();
        devInfo.deviceIP = deviceIP; //设备IP

        devInfo.proxyServerIP = proxyServerIP; //代理服务器ip
        devInfo.proxyServerPort = proxyServerPort; //代理服务器端口
        devInfo.username = username;
        devInfo.password = password;

        // The IP-based login always uses the N9M link type and proxy mode.
        devInfo.linkType = STLinkType.LINK_N9M;
        devInfo.bProxy = true;

        NetDevice netDevice = NetDevice.getInstance();

        STResponseData responseData = netDevice.loginServer(devInfo, callback);
        return isLoginSuccess(responseData);
    }

    @Override
    public boolean login(RmBaseDeviceInfo deviceInfo, STNetDeviceCallback callback) {
        // Applies the same success test as the IP login to the platform-supplied device info.
        return isLoginSuccess(NetDevice.getInstance().login(deviceInfo, callback));
    }

    /**
     * Success is error 0, or error 7 with an ERRORCODE of 0 inside the JSON response. For example,
     * error 7 with ERRORCODE 0 gives true, while error 7 with ERRORCODE missing or nonzero gives
     * false, and so does any other error code.
     */
    private boolean isLoginSuccess(STResponseData responseData) {
        boolean ret = false;

        if(responseData.getError() == 0)
        {
            ret = true; //登录成功
        }
        if (responseData.getError() == 7) {
            //返回错误码为7时，还要根据返回数据中的ERRORCODE判断
            String jsonString = responseData.getResponseStr();
            JSONObject jsonObject = JSONObject.parseObject(jsonString);
            Integer errorCode = jsonObject.getInteger("ERRORCODE");

            if (errorCode != null && errorCode == 0) {
                ret = true; //登录成功
            }
        }

        return ret;
    }

    @Override
    public void loginServer(String deviceName, String proxyServerIP, int proxyServerPort, String username, String password, Integer plateColorID, String simCardNum, STLinkType linkType, STNetDeviceCallback callback) {

        STNetDeviceInfo devInfo = new STNetDeviceInfo();

        devInfo.deviceName = deviceName;

        devInfo.proxyServerIP = proxyServerIP; //代理服务器ip
        devInfo.proxyServerPort = proxyServerPort; //代理服务器端口
        devInfo.username = username;
        devInfo.password = password;

        devInfo.plateColorID = plateColorID;
        devInfo.simCardNum = simCardNum;

        devInfo.linkType = linkType;

        devInfo.bProxy = true;
        NetDevice netDevice = NetDevice.getInstance();
        // The response is not checked here, so the caller learns the outcome only from the
        // callback.
        netDevice.loginServer(devInfo, callback);
    }

    @Override
    public void logoutDevice(STNetDeviceCallback callback) {
        NetDevice netDevice = NetDevice.getInstance();
        // Logs out whichever device the shared NetDevice holds.
        netDevice.logoutDevice(callback);
    }

}
