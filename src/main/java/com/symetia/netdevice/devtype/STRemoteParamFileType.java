/*
 * Remote parameter file type codes, each constant carrying the int that getValue returns.
 */
package com.symetia.netdevice.devtype;

/**
 * 远程参数文件类型
 */
public enum STRemoteParamFileType {
	;
	private int value;

	private STRemoteParamFileType(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}
}
