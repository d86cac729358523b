/*
 * Storage type codes, with getValue giving each constant's fixed int.
 */
package com.symetia.netdevice.devtype;

/**
 * 存储类型
 */
public enum STStorageType {
	;
	private int value;

	private STStorageType(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}
}
