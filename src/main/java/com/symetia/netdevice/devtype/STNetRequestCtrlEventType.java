/*
 * Maps device control requests such as file deletion, key import, upgrades and config import or
 * export to numeric codes.
 */
package com.symetia.netdevice.devtype;

public enum STNetRequestCtrlEventType {
	REMOVE_DRIVER_CHECK_FILE(1),
	/**
	 * Code 2 is skipped, so from here on each code is ordinal()+2; convert through getValue, not
	 * ordinal.
	 */
	DELETE_SCHOOLBUS_ALARM_MP3_FILE(3),
	DELETE_AI_ALARM_MP3_FILE(4),
	DELETE_VIDEO_ENCRYPT_KEY(5),
	IMPORT_VIDEO_ENCRYPT_KEY(6),
	UPGRADE_POWER_BOX(7),
	UPGRADE_CP7AI(8),
	IMPORT_CAN_CONFIG(9),
	EXPORT_CAN_CONFIG(10),
	IMPORT_FANCE_CONFIG(11),
	EXPORT_FANCE_CONFIG(12),
	IMPORT_NETWORK_CONFIG(13),
	EXPORT_NETWORF_CONFIG(14),
	IMPORT_526_PARAM_CONFIG(15),
	EXPORT_526_PARAM_CONFIG(16),
	;
	private int type;
	
	private STNetRequestCtrlEventType(int type) {
		this.type = type;
	}
	
	public int getValue(){
		return this.type;
	}
	
	@Override
	public String toString() {
		return String.valueOf(this.type);
	}
}
