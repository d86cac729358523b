/*
 * External device type codes. getValue returns the int each constant was built with.
 */
package com.symetia.netdevice.devtype;

/**
 * 外接设备类型
 */
public enum STExternDevType {
	;
	private int value;

	private STExternDevType(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}
}
