/*
 * Export file type codes 0 to 24 in declaration order, each equal to the constant's ordinal. A
 * nested enum covers alarm log export types. The numbers are written out explicitly, so reordering
 * the constants would not change the code any name maps to; getValue, not ordinal(), gives that
 * code.
 */
package com.symetia.netdevice.devtype;

/**
 * 导出文件类型
 */
public enum STNetDevExportFileType {
	ALARM(0),
	BLACKBOX(1),
	C28_CAMERA_CONFIG_FILE(2),
	C34_CAMERA_CONFIG_FILE(3),
	CONFIG(4),
	DSM_CONFIG(5),
	DUBAI_CAR_PLATE_PICTURE(6),
	EFENCE_FILE(7),
	EVIDENCE_DATA_FILE(8),
	EVIDENCE_FILE(9),
	FACE_DATABASE(10),
	GDSCONFIG_FILE(11),
	GPSSOURCE_FILE(12),
	HWTABLE_FILE(13),
	IMAGE(14),
	MEATDATA(15),
	MOTION_SENSOR_CONFIG_FILE(16),
	P2_PARAM(17),
	PASSENGER_FLOW_FILE(18),
	PASSENGER_FLOW_MDVR_FILE(19),
	PRINTBACKUPFILE(20),
	ROUTERLOG(21),
	TEMPERATURE_PANEL_CONFIG(22),
	USER(23),
	USER_1062_CUSTOM(24);
	private int value;

	private STNetDevExportFileType(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}

	/** 导出报警日志类型 */
	public enum STNetDevExportAlarmType {
		;
		private int value;

		private STNetDevExportAlarmType(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}
	}
}
