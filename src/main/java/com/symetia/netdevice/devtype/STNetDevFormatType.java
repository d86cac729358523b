/*
 * Format type codes. getValue returns each constant's int unchanged.
 */
package com.symetia.netdevice.devtype;

/**
 * 格式化类型
 */
public enum STNetDevFormatType {
	;
	private int value;

	private STNetDevFormatType(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}
}
