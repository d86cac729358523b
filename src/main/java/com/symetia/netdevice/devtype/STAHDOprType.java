/*
 * Maps each AHD operation to the fixed int code that getValue returns.
 */
package com.symetia.netdevice.devtype;

/**
 * AHD操作类型
 */
public enum STAHDOprType {
	;
	private int value;

	private STAHDOprType(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}
}
