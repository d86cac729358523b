/*
 * Maps each download method to the fixed int code that getValue returns.
 */
package com.symetia.common;

/** 下载方式 */
public enum STDownLoadType {
	;
	private int value;

	private STDownLoadType(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}
}
