/*
 * Import file type codes 0 to 13 in declaration order. Each value equals its ordinal but is given
 * explicitly, so getValue stays fixed even if the constants are reordered.
 */
package com.symetia.netdevice.devtype;

/**
 * 导入文件类型
 */
public enum STNetDevImportFileType {
	AI_MP3_FILE(0),
	C28_CAMERA_CONFIG_FILE(1),
	C34_CAMERA_CONFIG_FILE(2),
	CONFIG(3),
	DRIVER_RESP_SURE(4),
	EFENCE_FILE(5),
	EVIDENCE_FILE(6),
	GDSCONFIG_FILE(7),
	HWTABLE_FILE(8),
	MOTION_SENSOR_CONFIG_FILE(9),
	P2_PARAM(10),
	SCHOOL_BUS_ALARM_MP3_FILE(11),
	TEMPERATURE_PANEL_AUDIO_FILE(12),
	TEMPERATURE_PANEL_CONFIG(13);
	private int value;

	private STNetDevImportFileType(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}
}
