/*
 * Recording type codes. getValue returns the int each constant was declared with.
 */
package com.symetia.netdevice.devtype;

/**
 * 录像类型
 */
public enum STNetRecordVideoType {
	;
	private int value;

	private STNetRecordVideoType(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}
}
