/*
 * Holds the device fields parsed from the platform's device info response and turns them into the
 * login info the device SDK needs. generateDeviceInfo is the only logic here. It builds a
 * PlatformN9mDeviceInfo that reaches the device through the media server at ip and port, using the
 * GT server protocol and, when present, the access session. toString lists every field except the
 * access session.
 */
package com.symetia.www.uniplugin_s17video;

import com.symetia.netdevice.PlatformN9mDeviceInfo;
import com.symetia.netdevice.RmBaseDeviceInfo;
import com.symetia.netdevice.ServerProtocol;

import java.util.List;

/**
 * 平台返回的设备信息（设备信息接口的 data），及登录设备所需的信息
 */
public class S17CompatDeviceInfo {
    /** 设备序列号 */
    private String id;
    private String devId;
    private String carlicense;
    /** 版本为 "3" 时需先请求负载均衡 */
    private String version;
    private String protocoltype;
    /** 通道号，从0开始 */
    private List<Integer> channel;
    /** 媒体服务器地址 */
    private String ip;
    /**
     * Media server port. It stays 0 until set.
     */
    private int port;
    /**
     * Access session passed to the device login. When null, the login info is built without one.
     */
    private String s17AccessSession;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getCarlicense() {
        return carlicense;
    }

    public void setCarlicense(String carlicense) {
        this.carlicense = carlicense;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getProtocoltype() {
        return protocoltype;
    }

    public void setProtocoltype(String protocoltype) {
        this.protocoltype = protocoltype;
    }

    public List<Integer> getChannel() {
        return channel;
    }

    public void setChannel(List<Integer> channel) {
        this.channel = channel;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getS17AccessSession() {
        return s17AccessSession;
    }

    public void setS17AccessSession(String s17AccessSession) {
        this.s17AccessSession = s17AccessSession;
    }

    /**
     * 通过平台的媒体服务器登录设备
     */
    public RmBaseDeviceInfo generateDeviceInfo() {
        PlatformN9mDeviceInfo info = new PlatformN9mDeviceInfo();
        // The serial number, not a network address, goes into the device IP field. The media
        // server address goes into the trans fields below.
        info.setDeviceIp(id);
        info.setTransIp(ip);
        info.setTransPort(port);
        info.setServerProtocol(ServerProtocol.SERVER_PROTOCOL_GT);
        // The session is set only when it is non-null, so otherwise the info keeps its own
        // default.
        if (s17AccessSession != null) {
            info.setS17AccessSession(s17AccessSession);
        }
        return info;
    }

    @Override
    public String toString() {
        return "S17CompatDeviceInfo{id=" + id + ", devId=" + devId + ", carlicense=" + carlicense + ", version=" + version
                + ", protocoltype=" + protocoltype + ", channel=" + channel + ", ip=" + ip + ", port=" + port + "}";
    }
}
