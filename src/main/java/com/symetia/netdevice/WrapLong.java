/*
 * Mutable long box. intValue keeps only the low 32 bits, so 4294967297 reads as 1.
 */
package com.symetia.netdevice;

/**
 * 可由native层写入的长整型（输入/输出参数）
 */
public class WrapLong {
	public long value;

	public WrapLong(long value) {
		this.value = value;
	}

	public long longValue() {
		return value;
	}

	public int intValue() {
		return (int) value;
	}
}
