/*
 * Pairs a result code with response text decoded from a byte buffer, the form in which call
 * results are handed back.
 */
package com.symetia.common;

import com.symetia.netdevice.WrapLong;

import java.io.UnsupportedEncodingException;

public class STResponseData {
	private int mError = -1;
	private String mResponseStr = "";
	
	public STResponseData(int error, String responseStr)
	{
		this.mError = error;
		this.mResponseStr = responseStr;
	}
	public int getError() {
		return mError;
	}
	
	public String getResponseStr() {
		return mResponseStr;
	}
	/**
	 * Decodes the first length bytes as UTF-8, so a length of zero gives an empty string; the long
	 * error is narrowed to int by a cast.
	 */
	public static STResponseData composeResStr(long error, byte[] bytes, Long length)
	{
		int Error = STErrorCode.ERROR_FAILED;
		String responseStr = "";
		
		if(0 != length)
		{
			try {
				responseStr = new String(bytes, 0, length.intValue(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				responseStr = "";
			}
		}
		Error = (int)error;
		
		return new STResponseData(Error, responseStr);
	}

	public static STResponseData composeResStr(long error, byte[] bytes, WrapLong length)
	{
		return composeResStr(error, bytes, length.longValue());
	}

	/**
	 * Ignores extra; only length decides how many bytes are decoded.
	 */
	public static STResponseData composeResStr(long error, byte[] bytes, WrapLong length, WrapLong extra)
	{
		return composeResStr(error, bytes, length);
	}
	
	
	
}
