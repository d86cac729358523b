/*
 * Integer server protocol codes, grouped in an annotation kept only in source;
 * PlatformBaseDeviceInfo sends the chosen code as PROTOCOL.
 */
package com.symetia.netdevice;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 服务器协议
 * @see com.symetia.netdevice.PlatformBaseDeviceInfo
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ServerProtocol {
    int SERVER_PROTOCOL_RESERVE = -1;
    int SERVER_PROTOCOL_DEFAULT = 0;
    /**
     * S17, 可附带S17ACCESSSESSION字段
     */
    int SERVER_PROTOCOL_GT = 1;
    int SERVER_PROTOCOL_CB264 = 2;
}
