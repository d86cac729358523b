/*
 * Turns a compact yyyyMMddHHmmss date text into Unix seconds, returned as a decimal string.
 */
package com.symetia.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class STCommanUtils
{
	public static String dateToStamp(String dateStr) throws ParseException
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");  
	    Date date;  
		date = sdf.parse(dateStr);
		// getTime gives milliseconds; integer division drops the sub-second part.
		long ts = date.getTime()/1000;
	    String res = String.valueOf(ts);  
	    return res;
	    
	}
}
