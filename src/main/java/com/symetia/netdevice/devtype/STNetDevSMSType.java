/*
 * Holds two enums for SMS: one for the message type and one for message flags. Each maps a
 * constant to the int that getValue returns.
 */
package com.symetia.netdevice.devtype;

/**
 * 短信
 */
public class STNetDevSMSType {
	/** 短信类型 */
	public enum STNetSMSType {
		;
		private int value;

		private STNetSMSType(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}
	}

	/** 短信标志 */
	public enum STNetSMSFlagType {
		;
		private int value;

		private STNetSMSFlagType(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}
	}
}
