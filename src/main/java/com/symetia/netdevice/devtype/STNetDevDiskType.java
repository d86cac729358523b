/*
 * Storage medium codes 1, 2 and 4 are distinct single bits, so HDD and SDCARD together make 3.
 */
package com.symetia.netdevice.devtype;

/**
 * 存储介质类型
 */
public enum STNetDevDiskType {
	HDD(1),
	SDCARD(2),
	PROTECT_STORAGE(4);
	private int value;

	private STNetDevDiskType(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}
}
