package com.symetia.common;

/**
 * Every constant except ALL is a distinct power of two, so they can be OR-ed into one mask; ALL is
 * 0.
 */
public enum STQueryStatusType {
	// 全部类型
	ALL(0),
	// 通信模块
	COMMUNICATION_MODULE(1),

	// Wifi模块
	WIFI_MODULE(2),

	// GPS模块
	GPS_MODULE(4),

	// 蓝牙模块
	BLUETOOTH_MODULE(8),

	// 通道状态
	CHANNEL_STATUS(16),

	// 存储模块
	STORAGE_MODULE(32),

	// 按键通道状态
	KEY_STATUS(64),

	// IO状态
	IO_STATUS(128),

	// 服务器状态
	CENTER_SERVER_STATUS(256),

	// CANBox状态
	CANBOX_STATUS(512),

	// 远程设备状态
	REMOTE_DEVICE_STATUS(1024),

	// 串口状态
	SERIAL_STATUS(2048);

	public int getValue() {
		return value;
	}

	private int value = 0;

	private STQueryStatusType(int value) {
		this.value = value;
	}
}
