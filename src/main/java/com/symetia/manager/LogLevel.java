/*
 * Lists SDK log levels, each holding the integer that setLogLevel sends to the native SDK as
 * LOGSTATE.
 */
package com.symetia.manager;

public enum LogLevel {

    /** 无log */
    NONE(0),
    /** 普通登陆和视频预览log */
    NORMAL(1),
    /** 视频预览log */
    VIDEO(257),
    /** 调试log */
    DEBUG(261),
    /** 全部log */
    ALL(781);

    private LogLevel(int v) {
        this.value = v;
    }

    private int value = 0;

    public int getValue() {
        return value;
    }
}
