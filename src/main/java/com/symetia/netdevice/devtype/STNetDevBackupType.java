/*
 * Backup type codes 0 to 5 in declaration order, each equal to the constant's ordinal.
 */
package com.symetia.netdevice.devtype;

/**
 * 录像备份类型
 */
public enum STNetDevBackupType {
	ALL(0),
	AVI(1),
	BLACKBOX(2),
	FTP(3),
	MP4(4),
	RECORDFILE(5);
	private int value;

	private STNetDevBackupType(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}
}
