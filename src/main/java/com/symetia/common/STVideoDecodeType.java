/*
 * Decoding method codes plus one process-wide current choice. That choice lives in a static field,
 * starts as SOFTWARE and changes only through setDecodeType.
 */
package com.symetia.common;

/**
 * 视频解码方式
 */
public enum STVideoDecodeType {
	SOFTWARE(0),
	;
	private static STVideoDecodeType decodeType = SOFTWARE;
	private int value;

	private STVideoDecodeType(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}

	public static void setDecodeType(STVideoDecodeType type) {
		decodeType = type;
	}

	public static STVideoDecodeType getDecodeType() {
		return decodeType;
	}
}
