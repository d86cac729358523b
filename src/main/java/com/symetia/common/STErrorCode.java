/*
 * Holds the numeric result codes the SDK reports, with zero meaning success, plus one process-wide
 * slot for a raw device error code.
 */
package com.symetia.common;

public class STErrorCode {
	
	public static final int ERROR_SUCCESS = 0;
	
	/***失败**/
	public static final int ERROR_FAILED = 1;
	
	/***参数错误***/
	public static final int ERROR_PARAM_ERROR = 2;
	
	/***数据解析错误***/
	public static final int ERROR_PARSE_FAILED = 3;
	
	/***缓存不够*******/
	public static final int ERROR_BUFFER_NOTENOUGH = 4;
	
	/***连接超时*******/
	public static final int ERROR_TIMEOUT           = 5;
	
	/***设备离线*******/
	public static final int ERROR_DEVOFFLINE        = 6;
	
	/***设备错误*******/
	public static final int ERROR_DEV_CODE        = 7;
	
	/***创建套接子*******/
	public static final int ERROR_CREATESOCKET = 8;
	
	/***读写文件失败*******/
	public static final int ERROR_FILEWR  = 9;
	
	/***用户名或者密码错误*******/
	public static final int ERROR_USERORPASSWORD = 10;
	/***游客权限*******/
	public static final int ERROR_NOT_RIGHT = 11;
	
	/***设备返回错误码，并没有公共错误码***/
	private static int deverrorcode = 0;
	/**
	 * Overwrites the single static slot, which all callers share, so a later call replaces any
	 * earlier value.
	 */
	public static void setDeverrorcode(int deverrorcode) {
		STErrorCode.deverrorcode = deverrorcode;
	}
	/**
	 * Returns the last value set, or 0 if none was set.
	 */
	public static int getDeverrorcode() {
		return deverrorcode;
	}
}
