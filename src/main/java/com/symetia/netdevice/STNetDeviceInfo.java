/*
 * Holds, in public mutable fields, what is needed to reach a device: name, ID, address, ports,
 * channel count, link and encryption types, server addresses, credentials and login options. Most
 * fields also have a plain getter and setter, so both ways of access touch the same value, and
 * nothing is checked or derived. The no-argument constructor keeps the declared defaults, and a
 * protected constructor fills part of the fields from a Parcel. The class is deprecated, as are
 * the bProxy flag and its accessors.
 */
package com.symetia.netdevice;

import android.os.Parcel;

import com.symetia.netdevice.devtype.STEncryType;
import com.symetia.netdevice.devtype.STLinkType;

/**
 * 连接设备所需的信息,该类已被弃用
 *
 */
@Deprecated
public class STNetDeviceInfo {

    /**
     * 设备名
     *
     * @param deviceName .
     */
    public String deviceName;
    /**
     * 设备ID
     *
     * @param deviceID .
     */
    public String deviceID;
    /**
     * 设备的IP或域名
     *
     * @param deviceIP .
     */
    public String deviceIP;
    /**
     * 设备媒体端口
     *
     * @param deviceMediaPort .
     */
    public int deviceMediaPort;
    /**
     * 设备web端口
     *
     * @param deviceWebPort .
     */
    public int deviceWebPort;
    /**
     * 通道个数
     *
     * @param channelCounts .
     */
    public int channelCounts;
    /**
     * 连接方式，P2P or Direct
     *
     * @param linkType .
     */
    public STLinkType linkType;
    /**
     * 流的加密类型
     *
     * @param encryptType .
     */
    public STEncryType encryptType;
    /**
     * 设备主类型
     *
     * @param deviceMainType .
     */
    public int deviceMainType;
    /**
     * 设备子类型
     *
     * @param deviceSubType .
     */
    public int deviceSubType;
    /**
     * Plate colour code, stored as given with no range check.
     */
    public int plateColorID;

    /**
     * 部分P2P设备设备注册服务器IP
     * 需判断域名,做适配
     *
     * @param msgServerIP .
     */
    public String msgServerIP;
    /**
     * 部分P2P设备注册端口
     *
     * @param msgServerPort .
     */
    public int msgServerPort;
    /**
     * 部分P2P转发服务器IP
     * 需判断域名,需要适配
     *
     * @param proxyServerIP .
     */
    public String proxyServerIP;
    /**
     * 部分P2P转发端口
     *
     * @param proxyServerPort .
     */
    public int proxyServerPort;
    /**
     * 设备用户名
     *
     * @param username .
     */
    public String username;
    /**
     * 设备密码
     *
     * @param password .
     */
    public String password;
    /**
     * Deprecated proxy flag, false by default, and not read by the Parcel constructor.
     */
    @Deprecated
    public boolean bProxy = false;

    /**
     * send other dvr which has the same deviceid; very important
     *
     * @param playDevID .
     */
    public String playDevID;

    /**
     * 用户密码加密方式 true为平台MD5加密方式，false为mdvr md5加密方式
     */
    public boolean useMd5Normal = true;
    /**
     * Login target selector, kept exactly as set; this class gives it no meaning of its own.
     */
    public int loginObject;
    /**
     * 登录类型-公网、专网
     */
    public int loginType;
    /**
     * These load-balancing options have the same names and defaults as in PlatformBaseDeviceInfo:
     * balancing off, plain HTTP, JT1078 protocol and LIVE media.
     */
    public boolean isLoadBalance = false;
    public String protocolType = "JT1078";  // JT808 JT1078
    public boolean isUseHttp = true;
    public String mediaType = "LIVE";  //LIVE PLAYBACK
    /**
     * Starts at -1, the value of ServerProtocol.SERVER_PROTOCOL_RESERVE, whereas
     * PlatformBaseDeviceInfo starts at SERVER_PROTOCOL_DEFAULT, 0.
     */
    public int serverProtocol = -1;
    /**
     * Neither field has an initializer, so simCardNum and s17AccessSession are null until set, and
     * getSimCardNum then returns null.
     */
    public String simCardNum;
    public String s17AccessSession;

    /**
     * Reads strings and ints in a fixed order that must match how the Parcel was written: name,
     * ID, IP, media and web ports, channel count, main and sub types, plate colour, message
     * server, proxy server, username, password, playDevID. Link and encryption types, the flags,
     * login and protocol options, SIM number and session are not read, so they keep their declared
     * defaults.
     */
    protected STNetDeviceInfo(Parcel in) {
        deviceName = in.readString();
        deviceID = in.readString();
        deviceIP = in.readString();
        deviceMediaPort = in.readInt();
        deviceWebPort = in.readInt();
        channelCounts = in.readInt();
        deviceMainType = in.readInt();
        deviceSubType = in.readInt();
        plateColorID = in.readInt();
        msgServerIP = in.readString();
        msgServerPort = in.readInt();
        proxyServerIP = in.readString();
        proxyServerPort = in.readInt();
        username = in.readString();
        password = in.readString();
        playDevID = in.readString();
    }

    /**
     * Keeps every declared default: strings and enums null, ints zero, and the listed flag and
     * protocol values.
     */
    public STNetDeviceInfo() {
    }

    public String getSimCardNum() {
        return simCardNum;
    }

    public void setSimCardNum(String simCardNum) {
        this.simCardNum = simCardNum;
    }

    /**
     * Deprecated accessor pair for bProxy.
     */
    @Deprecated
    public boolean isbProxy() {
        return bProxy;
    }

    @Deprecated
    public void setbProxy(boolean bProxy) {
        this.bProxy = bProxy;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * This get/set pair, spelled getDeiiceID and setDeiiceID, reads and writes the public deviceID
     * field.
     */
    public String getDeiiceID() {
        return deviceID;
    }

    public void setDeiiceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceIP() {
        return deviceIP;
    }

    public void setDeviceIP(String deviceIP) {
        this.deviceIP = deviceIP;
    }

    public int getDeviceMediaPort() {
        return deviceMediaPort;
    }

    public void setDeviceMediaPort(int deviceMediaPort) {
        this.deviceMediaPort = deviceMediaPort;
    }

    public int getDeviceWebPort() {
        return deviceWebPort;
    }

    public void setDeviceWebPort(int deviceWebPort) {
        this.deviceWebPort = deviceWebPort;
    }

    public int getChannelCounts() {
        return channelCounts;
    }

    public void setChannelCounts(int channelCounts) {
        this.channelCounts = channelCounts;
    }

    public STLinkType getLinkType() {
        return linkType;
    }

    public void setLinkType(STLinkType linkType) {
        this.linkType = linkType;
    }

    public STEncryType getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(STEncryType encryptType) {
        this.encryptType = encryptType;
    }

    public int getDeviceMainType() {
        return deviceMainType;
    }

    public void setDeviceMainType(int deviceMainType) {
        this.deviceMainType = deviceMainType;
    }

    public int getDeviceSubType() {
        return deviceSubType;
    }

    public void setDeviceSubType(int deviceSubType) {
        this.deviceSubType = deviceSubType;
    }

    public int getPlateColorID() {
        return plateColorID;
    }

    public void setPlateColorID(int plateColorID) {
        this.plateColorID = plateColorID;
    }

    public String getMsgServerIP() {
        return msgServerIP;
    }

    public void setMsgServerIP(String msgServerIP) {
        this.msgServerIP = msgServerIP;
    }

    public int getMsgServerPort() {
        return msgServerPort;
    }

    public void setMsgServerPort(int msgServerPort) {
        this.msgServerPort = msgServerPort;
    }

    public String getProxyServerIP() {
        return proxyServerIP;
    }

    public void setProxyServerIP(String proxyServerIP) {
        this.proxyServerIP = proxyServerIP;
    }

    public int getProxyServerPort() {
        return proxyServerPort;
    }

    public void setProxyServerPort(int proxyServerPort) {
        this.proxyServerPort = proxyServerPort;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPlayDevID() {
        return playDevID;
    }

    public void setPlayDevID(String playDevID) {
        this.playDevID = playDevID;
    }

    public int getLoginObject() {
        return loginObject;
    }

    public void setLoginObject(int loginObject) {
        this.loginObject = loginObject;
    }

    public boolean isLoadBalance() {
        return isLoadBalance;
    }

    public void setLoadBalance(boolean loadBalance) {
        isLoadBalance = loadBalance;
    }

    public boolean isUseHttp() {
        return isUseHttp;
    }

    public void setUseHttp(boolean useHttp) {
        isUseHttp = useHttp;
    }

    public int getServerProtocol() {
        return serverProtocol;
    }

    public void setServerProtocol(int serverProtocol) {
        this.serverProtocol = serverProtocol;
    }

}
