/*
 * Hard disk file name versions with codes 1 and 4. These are separate bits, so both together make
 * 5.
 */
package com.symetia.netdownloadfile;

/**
 * 硬盘文件名版本，TYPE为FILENAME位置的位掩码
 */
public enum STHardDiskVersionType {
	VERSION1_0(1), HARD2_0(4);
	private int value;

	private STHardDiskVersionType(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}
}
