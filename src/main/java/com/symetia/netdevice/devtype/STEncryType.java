/*
 * Maps each device encryption scheme to a fixed integer code, returned by getValue and as decimal
 * text by toString.
 */
package com.symetia.netdevice.devtype;

/*设备加密类型*/
public enum STEncryType {
	ENCRPYT_MD5_RM(0),// RM默认的MD5加密方式
	ENCRYPT_MD5_SV(1),
	ENCRYPT_AES(2), // AES加密
	;
	private int encrypttype;

	private STEncryType(int encrTpye) {
		this.encrypttype = encrTpye;
	}

	public int getValue() {
		return this.encrypttype;
	}

	@Override
	public String toString() {
		return String.valueOf(this.encrypttype);
	}
}
