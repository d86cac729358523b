package com.symetia.netdevice;

/**
 * 日志级别配置项（setLogLevelConfig 序列化下发）
 */
public class LogLevelInfo {
}
