/*
 * Small static helpers: the caller's method name for log lines, and a long built from a native
 * byte result.
 */
package com.symetia.common;

public class STPublicFunction {
	/** 调用者的方法名，用于日志 */
	public static String _FUNC_() {
		StackTraceElement[] stack = new Throwable().getStackTrace();
		// Index 0 is _FUNC_ itself, so index 1 is its caller. A stack shorter than two frames
		// gives an empty string.
		return stack.length > 1 ? stack[1].getMethodName() : "";
	}

	/** 前8个字节（本机字节序，小端）转为long，如REALPLAY/REMOTEPLAY返回的解码句柄 */
	public static long bytesToLong(byte[] bytes) {
		long value = 0;
		for (int i = 7; i >= 0; i--) {
			// Reads byte 7 first, so byte 0 ends up lowest: {1,0,0,0,0,0,0,0} gives 1. An array
			// shorter than eight bytes throws.
			value = (value << 8) | (bytes[i] & 0xFF);
		}
		return value;
	}
}
