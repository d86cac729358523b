/*
 * Identifies switchable features by code; it has no toString override, so printing a constant
 * gives its name, not its code.
 */
package com.symetia.netdevice.devtype;

/**
 * 打开、关闭状态/功能类型
 */
public enum STOpenCloseType {
	/**视频子码流短视频预览时是否使用马赛克<br>
	 * 数据：1)打开；2)关闭*/
	VIDEO_MOSAIC(1),
	;
	private int value;
	
	private STOpenCloseType(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return this.value;
	}
}
