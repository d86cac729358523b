/*
 * Remote upgrade type codes. Each constant stores its int and returns it from getValue.
 */
package com.symetia.netdevice.devtype;

/**
 * 远程升级类型
 */
public enum STRmoteUpgradeType {
	;
	private int value;

	private STRmoteUpgradeType(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}
}
