package com.symetia.netdevice;

import com.symetia.netdevice.devtype.STNetDevMsgType;

/**
 * 设备中心回调
 *
 */
public interface STNetDeviceCallback {

    /**
     * 回调反馈信息
     *
     * @param type   消息类型
     *               {@link STNetDevMsgType}
     * @param msg    消息内容，json格式
     * @param msgLen 消息长度
     * @param result 返回值
     */
    void deviceMsgCallback(final STNetDevMsgType type, final byte[] msg, final int msgLen, final int result);
}
