/*
 * Storage medium code for a recording search. DISK maps to 0.
 */
package com.symetia.common;

/** 录像查询的存储介质 */
public enum STSearchDiskType {
	DISK(0);
	private int value;

	private STSearchDiskType(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}
}
