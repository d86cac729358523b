package com.symetia.www.uniplugin_s17video;

import com.symetia.netdevice.RmBaseDeviceInfo;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STLinkType;

/**
 * Device login entry points backed by the NetDevice singleton. In LoginImpl both loginServer
 * overloads go through the proxy. The first overload and login return success as a boolean; the
 * second overload returns nothing and reports only through the callback.
 */
public interface ILogin {

    /**
     * 通过 deviceIP、proxyServerIP、proxyServerPort、username、password 登录，并在登录完成后将结果返回。
     * @param deviceIP
     * @param proxyServerIP
     * @param proxyServerPort
     * @param username
     * @param password
     * @param callback
     * @return
     */
    public boolean loginServer(String deviceIP, String proxyServerIP, int proxyServerPort, String username, String password, STNetDeviceCallback callback);

    /**
     * 通过 deviceName、proxyServerIP、proxyServerPort、username、password 等登录，通过回调返回结果。
     * @param deviceName
     * @param proxyServerIP
     * @param proxyServerPort
     * @param username
     * @param password
     * @param callback
     */
    public void loginServer(String deviceName, String proxyServerIP, int proxyServerPort, String username, String password, Integer plateColorID, String simCardNum, STLinkType linkType, STNetDeviceCallback callback);

    /**
     * 通过平台提供的登录信息登录设备
     * @param deviceInfo
     * @param callback
     * @return 登录成功返回true
     */
    public boolean login(RmBaseDeviceInfo deviceInfo, STNetDeviceCallback callback);

    /**
     * 登出设备
     * @param callback
     */
    public void logoutDevice(STNetDeviceCallback callback);
}
