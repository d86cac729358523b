/*
 * Names the two restore targets, device or IPC, with numeric codes.
 */
package com.symetia.common;

public enum STRestoreType {
	DEVICE(0), IPC(1);
	public int getType() {
		return type;
	}

	private int type = 0;

	private STRestoreType(int type) {
		this.type = type;
	}
}
