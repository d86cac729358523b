/*
 * Gives each uploaded-information category its own single bit, from 0x01 up to 0x100, so several
 * values can be OR-ed into one mask.
 */
package com.symetia.netdevice.devtype;

public enum STNetUploadInfoType {
	UPLOAD_INFO_GPS(0x01), // typeGPS
	UPLOAD_INFO_ACC(0x02), // typeACC
	UPLOAD_INFO_SENSOR(0x04), // typeSENSOR
	UPLOAD_INFO_STATUS(0x08), // typeSTATUS
	UPLOAD_INFO_X6(0x10),
	UPLOAD_INFO_OBD(0x20), // OBD数据
	UPLOAD_INFO_PB(0x40), // PB（自检检测信息等）
	UPLOAD_INFO_OS(0x80), // OS状态
	/**
	 * 0x100 is bit 8, beyond one byte; a mask of all nine categories is 0x1FF.
	 */
	UPLOAD_INFO_TH(0x100), // 温湿度
	;
	/* 位掩码（常用）允许组合了原始信息（后期组合信息另行添加） */
	private int mUploadInfo;
	
	/**
	 * 构造函数
	 */
	private STNetUploadInfoType(int typeInfo) {
		this.mUploadInfo = typeInfo;
	}

	public int getValue(){
		return this.mUploadInfo; 
	}
	
	@Override
	public String toString() {
		return String.valueOf(this.mUploadInfo);
	}
}
