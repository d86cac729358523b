/*
 * Holds two enums for sending a file to a device: the file's type and where it is placed. Each
 * constant exposes its int code through getValue.
 */
package com.symetia.netdevice.devtype;

/**
 * 向设备发送文件
 */
public class STNetDevSendFileType {
	/** 文件类型 */
	public enum SendFileType {
		;
		private int value;

		private SendFileType(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}
	}

	/** 文件存放位置 */
	public enum SendFileLocationType {
		;
		private int value;

		private SendFileLocationType(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}
	}
}
