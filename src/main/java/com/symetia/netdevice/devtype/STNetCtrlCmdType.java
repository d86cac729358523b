/*
 * Control command type codes, each constant holding the int that getValue returns.
 */
package com.symetia.netdevice.devtype;

/**
 * 控制命令类型
 */
public enum STNetCtrlCmdType {
	;
	private int value;

	private STNetCtrlCmdType(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}
}
