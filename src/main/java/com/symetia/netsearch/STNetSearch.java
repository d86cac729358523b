/*
 * Turns recording searches into JSON commands for the native RMNetSDK layer and wraps the raw
 * replies as STResponseData. Each public method takes the same path. If the owning STNetDevice's
 * handle is 0, it returns code 1 with an empty body. Otherwise it puts HDEV and the query fields
 * into a PARAM map, nests that under a command KEY, serializes it with Gson and passes it to
 * NAPIJsonCommand with a preallocated reply buffer. The only state kept between calls is the
 * device reference from the constructor, and each call builds its own maps, buffer and Gson.
 */
package com.symetia.netsearch;

import android.util.Log;

import com.google.gson.Gson;
import com.symetia.common.STCommanUtils;
import com.symetia.common.STEnumType;
import com.symetia.common.STResponseData;
import com.symetia.common.STSearchDiskType;
import com.symetia.netdevice.STNetDevice;
import com.symetia.netdevice.WrapLong;
import com.symetia.rmmiddleware.RMNetSDK;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

public class STNetSearch {
    private final String TAG = "SDK-STNetSearch";
    /**
     * Buffer sizes are in bytes: 8 * 1024 is 8192, 400 * 1024 is 409600, 3000 * 1024 is 3072000
     * and 200 * 1024 is 204800.
     */
    private static final int RESPONSE_LENGTH = 8 * 1024;
    /**
     * The calendar and MVSP searches allocate this 409600-byte buffer.
     */
    private static final int RESPONSE_LENGTH_MAX = 400 * 1024;
    /**
     * The two day file-list searches allocate this 3072000-byte buffer, 7.5 times
     * RESPONSE_LENGTH_MAX.
     */
    private static final int RESPONSE_LENGTH_ULTRA = 3000 * 1024;
    private static final int RESPONSE_LENGTH_LARGE = 200 * 1024;


    /**
     * The handle is read from this device on every call, not cached, so this object can exist
     * before the device has a nonzero handle.
     */
    private STNetDevice mNetDevice;

    /**
     * A null device is accepted here, but then every search throws NullPointerException at its
     * handle check.
     */
    public STNetSearch(STNetDevice device) {
        this.mNetDevice = device;
    }

    /**
     * @see #searchAllCalendar(long,
     * com.symetia.common.STEnumType.STStreamType)
     * 查询指定码流通道所有录像的日历信息
     * @param channel    通道号 (必须小于其通道总数)
     * @param streamType 码流类型
     * @return onResponse 参数说明:<br>
     * 如查询失败，则resplist中的元素为空;<br>
     * 如查询成功，则根据查询的结构赋值resplist中的元素内容<br>
     * "ALLLIST":"calendarStamp""calendarStamp";<br>
     * responseLen 参数说明:<br>
     * 查询返回得到的结果集个数（如上面例子中有两个calendarStamp，这里的返回值为2,没有则{"responseLen":0}）
     */
    public STResponseData searchAllCalendar(long channel, STEnumType.STStreamType streamType) {

        // With a zero handle the SDK is never called, and the result is code 1 with an empty body
        // and a length of 0.
        if (0 == mNetDevice.getmDeviceHandle()) {
            return STResponseData.composeResStr(1,"".getBytes(),new WrapLong(0L));
        }
        Map<String, Object> in = new HashMap<String, Object>();
        Map<String, Object> param = new HashMap<String, Object>();

        // The resulting JSON lists PARAM keys in HashMap iteration order, not insertion order.
        param.put("HDEV", mNetDevice.getmDeviceHandle());
        param.put("CHANNEL", channel);
        // STREAMTYPE carries the enum's numeric value, so a null streamType throws
        // NullPointerException here.
        param.put("STREAMTYPE", streamType.getValue());

        // The request comes out as
        // {"KEY":"SEARCHALL","PARAM":{"HDEV":..,"CHANNEL":..,"STREAMTYPE":..}}, with the PARAM
        // fields in any order.
        in.put("KEY", "SEARCHALL");
        in.put("PARAM", param);
        Gson gson = new Gson();
        String resStrIn;
        resStrIn = gson.toJson(in);

        // pulRet and pulFlags start at 0 and are passed by reference, and afterwards pulRet is
        // only logged.
        WrapLong pulRet = new WrapLong(0);
        WrapLong pulFlags = new WrapLong(0);
        byte[] resStr = new byte[RESPONSE_LENGTH_MAX];
        // responseLen starts at the buffer capacity, 409600, and afterwards its value is what goes
        // to composeResStr as the reply length.
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH_MAX);

        // The SDK's return value ret, not pulRet, becomes the result code handed to the caller.
        long ret = RMNetSDK.NAPIJsonCommand(resStrIn, pulRet, resStr, responseLen, pulFlags);
        Log.d(TAG, "return = " + ret + "pulRet = " + pulRet);

        return STResponseData.composeResStr(ret,resStr,responseLen);


    }

    /**
     * @param channel    通道号 (必须小于其通道总数)
     * @param streamType 码流类型
     * @param year       查询年
     * @param month      查询月
     * @see #searchCalendarByMonth(long,
     * com.symetia.common.STEnumType.STStreamType, int, int) 查询指定码流通道和指定月份的录像日历
     * @return onResponse 参数说明:<br>
     * 如查询失败，则resplist中的元素为空;<br>
     * 如查询成功，则根据查询的结构赋值resplist中的元素内容<br>
     * "DATALIST":"calendarStamp""calendarStamp";<br>
     * responseLen 参数说明:<br>
     * 查询返回得到的结果集个数（如上面例子中有两个calendarStamp，这里的返回值为2,没有则{"responseLen":0}）
     */
    public STResponseData searchCalendarByMonth(long channel, STEnumType.STStreamType streamType, int year, int month) {

        // This is the same zero-handle short cut as searchAllCalendar: code 1, an empty body and a
        // length of 0.
        if (0 == mNetDevice.getmDeviceHandle()) {
            return STResponseData.composeResStr(1,"".getBytes(),new WrapLong(0L));
        }
        Map<String, Object> in = new HashMap<String, Object>();
        Map<String, Object> param = new HashMap<String, Object>();

        param.put("HDEV", mNetDevice.getmDeviceHandle());
        param.put("CHANNEL", channel);
        param.put("STREAMTYPE", streamType.getValue());
        // YEAR and MONTH go out as plain JSON integers with no range check here, so a month of 13
        // reaches the SDK unchanged.
        param.put("YEAR", year);
        param.put("MONTH", month);

        // SEARCHMONTH differs from the SEARCHALL request only by this key and the YEAR and MONTH
        // fields.
        in.put("KEY", "SEARCHMONTH");
        in.put("PARAM", param);
        Gson gson = new Gson();
        String resStrIn;
        resStrIn = gson.toJson(in);

        WrapLong pulRet = new WrapLong(0);
        WrapLong pulFlags = new WrapLong(0);
        byte[] resStr = new byte[RESPONSE_LENGTH_MAX];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH_MAX);

        long ret = RMNetSDK.NAPIJsonCommand(resStrIn, pulRet, resStr, responseLen, pulFlags);
        // Decoding the first responseLen bytes for the log needs responseLen within 0..409600, or
        // the String constructor throws IndexOutOfBoundsException before any result is returned.
        Log.i(TAG, "searchCalendarByMonth return = " + ret + "resStr = " + new String(resStr, 0, responseLen.intValue()) + "responseLen.intValue = " + responseLen.intValue());

        return STResponseData.composeResStr(ret,resStr,responseLen);


    }

    /**
     * @param channel    通道号 (必须小于其通道总数)
     * @param streamType 码流类型
     * @param year       查询年
     * @param month      查询月
     * @param diskType   指查询存储类型
     * @see #searchCalendarByMonthEx(long,
     * com.symetia.common.STEnumType.STStreamType, int, int,
     * com.symetia.common.STSearchDiskType) 查询指定码流通道、存储介质和指定月份的录像日历
     * @return onResponse 参数说明:<br>
     * 如查询失败，则resplist中的元素为空;<br>
     * 如查询成功，则根据查询的结构赋值resplist中的元素内容<br>
     * "DATALIST":"calendarStamp""calendarStamp";<br>
     * responseLen 参数说明:<br>
     * 查询返回得到的结果集个数（如上面例子中有两个calendarStamp，这里的返回值为2,没有则{"responseLen":0}）
     */
    public STResponseData searchCalendarByMonthEx(long channel, STEnumType.STStreamType streamType, int year, int month, STSearchDiskType diskType) {
        // Zero handle gives code 1, an empty body and a length of 0, as in the other searches.
        if (0 == mNetDevice.getmDeviceHandle()) {

            return STResponseData.composeResStr(1,"".getBytes(),new WrapLong(0L));
        }
        Map<String, Object> in = new HashMap<String, Object>();
        Map<String, Object> param = new HashMap<String, Object>();

        param.put("HDEV", mNetDevice.getmDeviceHandle());
        param.put("CHANNEL", channel);
        param.put("STREAMTYPE", streamType.getValue());
        param.put("YEAR", year);
        param.put("MONTH", month);
        // DISKTYPE comes from diskType.getValue(), so a null diskType throws NullPointerException;
        // apart from this field and the SEARCHMONTHEX key, the request matches
        // searchCalendarByMonth.
        param.put("DISKTYPE", diskType.getValue());

        in.put("KEY", "SEARCHMONTHEX");
        in.put("PARAM", param);
        Gson gson = new Gson();
        String resStrIn;
        resStrIn = gson.toJson(in);

        WrapLong pulRet = new WrapLong(0);
        WrapLong pulFlags = new WrapLong(0);
        byte[] resStr = new byte[RESPONSE_LENGTH_MAX];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH_MAX);

        long ret = RMNetSDK.NAPIJsonCommand(resStrIn, pulRet, resStr, responseLen, pulFlags);
        // This log line has the same 0..409600 bound on responseLen as in searchCalendarByMonth.
        Log.i(TAG, "searchCalendarByMonthEx return = " + ret + "resStr = " + new String(resStr, 0, responseLen.intValue()) + "responseLen.intValue = " + responseLen.intValue());
        return STResponseData.composeResStr(ret,resStr,responseLen);


    }

    /**
     * @param channel    通道号 (必须小于其通道总数)
     * @param streamType 码流类型
     * @param startTime  开始时间
     * @param endTime    结束时间
     * @see #searchFilelistByDay(long,
     * com.symetia.common.STEnumType.STStreamType, String,
     * String) 查询指定码流通道、指定时间段的录像文件列表
     */
    public STResponseData searchFilelistByDay(long channel, STEnumType.STStreamType streamType, String startTime, String endTime) {

        // Zero handle returns code 1 with an empty body and no SDK call.
        if (0 == mNetDevice.getmDeviceHandle()) {
            return STResponseData.composeResStr(1,"".getBytes(),new WrapLong(0L));
        }

        Map<String, Object> in = new HashMap<String, Object>();
        Map<String, Object> param = new HashMap<String, Object>();

        param.put("HDEV", mNetDevice.getmDeviceHandle());
        param.put("CHANNEL", channel);
        param.put("STREAMTYPE", streamType.getValue());
        // The start and end strings are sent exactly as the caller passed them, unlike
        // searchMVSPCalendarByDay, which converts its times first.
        param.put("STARTTIME", startTime);
        param.put("ENDTIME", endTime);

        in.put("KEY", "SEARCHDAY");
        in.put("PARAM", param);
        Gson gson = new Gson();
        String resStrIn;
        resStrIn = gson.toJson(in);

        WrapLong pulRet = new WrapLong(0);
        WrapLong pulFlags = new WrapLong(0);
        // File lists get the 3072000-byte buffer rather than the 409600 bytes used for calendars.
        byte[] resStr = new byte[RESPONSE_LENGTH_ULTRA];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH_ULTRA);

        long ret = RMNetSDK.NAPIJsonCommand(resStrIn, pulRet, resStr, responseLen, pulFlags);

        // Decoding here throws IndexOutOfBoundsException if responseLen lies outside 0..3072000.
        String s = new String(resStr, 0, responseLen.intValue());
        // Only ret and pulRet are logged, not the reply body.
        Log.d(TAG, "searchFilelistByDay return = " + ret + "pulRet = " + pulRet);

        // The full 3072000-byte buffer goes to composeResStr together with responseLen as it
        // stands after the call.
        return STResponseData.composeResStr(ret,resStr,responseLen);


    }

    /**
     * @param channel    通道号 (必须小于其通道总数)
     * @param streamType 码流类型
     * @param startTime  开始时间
     * @param endTime    结束时间
     * @param diskType   指查询存储类型
     * @see #searchFilelistByDayEx(long,
     * com.symetia.common.STEnumType.STStreamType, String, String,
     * com.symetia.common.STSearchDiskType) 查询指定码流通道、指定时间段和存储介质的录像文件列表
     * @return onResponse 参数说明:<br>
     * 如查询失败，则resplist中的元素为空;<br>
     * 如查询成功，则根据查询的结构赋值resplist中的元素内容<br>
     * "DATALIST":"ID""CHANNEL""STARTTIME""ENDTIME""FILETYPE""FILESIZE"<br>
     * responseLen 参数说明:<br>
     * 查询返回得到的结果集个数（如上面例子中有一个ID，这里的返回值为1,没有则{"responseLen":0}）
     */
    public STResponseData searchFilelistByDayEx(long channel, STEnumType.STStreamType streamType, String startTime, String endTime, STSearchDiskType diskType) {
        // Zero handle returns code 1, an empty body and a length of 0.
        if (0 == mNetDevice.getmDeviceHandle()) {
            return STResponseData.composeResStr(1,"".getBytes(),new WrapLong(0));

        }

        Map<String, Object> in = new HashMap<String, Object>();
        Map<String, Object> param = new HashMap<String, Object>();

        param.put("HDEV", mNetDevice.getmDeviceHandle());
        param.put("CHANNEL", channel);
        param.put("STREAMTYPE", streamType.getValue());
        param.put("STARTTIME", startTime);
        param.put("ENDTIME", endTime);
        // DISKTYPE makes this the SEARCHDAYEX form of searchFilelistByDay, and a null diskType
        // throws NullPointerException here.
        param.put("DISKTYPE", diskType.getValue());

        in.put("KEY", "SEARCHDAYEX");
        in.put("PARAM", param);
        Gson gson = new Gson();
        String resStrIn;
        resStrIn = gson.toJson(in);

        WrapLong pulRet = new WrapLong(0);
        WrapLong pulFlags = new WrapLong(0);
        // This uses the same 3072000-byte reply buffer as searchFilelistByDay.
        byte[] resStr = new byte[RESPONSE_LENGTH_ULTRA];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH_ULTRA);

        long ret = RMNetSDK.NAPIJsonCommand(resStrIn, pulRet, resStr, responseLen, pulFlags);

        // As in searchFilelistByDay, this decode needs responseLen within 0..3072000.
        String s = new String(resStr, 0, responseLen.intValue());
        Log.d(TAG, "searchFilelistByDayEx return = " + ret + "pulRet = " + pulRet);

        return STResponseData.composeResStr(ret,resStr,responseLen);


    }

    /**
     * @param recordType 录像类型 0：全录像，1：普通录像，2：报警录像
     * @param dataType   码流类型 0：主码流，1：子码流
     * @param searchMode 0：平台查询，1：设备查询
     * @param startTime  开始时间
     * @param endTime    结束时间
     * @return onResponse 参数说明:<br>
     * 如查询失败，则resplist中的元素为空;<br>
     * 如查询成功，则根据查询的结构赋值resplist中的元素内容<br>
     * "MVSPRECORDLIST":"recordMonth "dayofmonth";<br>
     * responseLen 参数说明:<br>
     * 查询返回得到的结果集个数<br>
     * @see #searchMVSPCalendarByMonth(int, int, int, String,
     * String) 查询MVSP录像月历
     */
    public STResponseData searchMVSPCalendarByMonth(int recordType, int dataType, int searchMode, String startTime, String endTime) {

        // The check compares against 0L, which for this long handle behaves the same as the int 0
        // used in the other methods.
        if (0L == mNetDevice.getmDeviceHandle()) {
            return STResponseData.composeResStr(1,"".getBytes(),new WrapLong(0));
        }
        Map<String, Object> in = new HashMap<String, Object>();
        Map<String, Object> param = new HashMap<String, Object>();

        // This query carries no channel, and recordType, dataType and searchMode go out as the raw
        // ints passed in.
        param.put("HDEV", mNetDevice.getmDeviceHandle());
        param.put("RECORDTYPE", recordType);
        param.put("DATATYPE", dataType);
        param.put("SEARCHMODE", searchMode);
        // The time strings pass through unconverted here, unlike searchMVSPCalendarByDay.
        param.put("STARTTIME", startTime);
        param.put("ENDTIME", endTime);

        // The MVSPSEARCHMONTH reply is read into the 409600-byte buffer.
        in.put("KEY", "MVSPSEARCHMONTH");
        in.put("PARAM", param);
        Gson gson = new Gson();
        String resStrIn;
        resStrIn = gson.toJson(in);

        WrapLong pulRet = new WrapLong(0);
        WrapLong pulFlags = new WrapLong(0);
        byte[] resStr = new byte[RESPONSE_LENGTH_MAX];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH_MAX);

        long ret = RMNetSDK.NAPIJsonCommand(resStrIn, pulRet, resStr, responseLen, pulFlags);

        // The log decode needs responseLen within 0..409600.
        Log.i(TAG, "searchMVSPCalendarByMonth return = " + ret + "resStr = " + new String(resStr, 0, responseLen.intValue()) + "responseLen.intValue = " + responseLen.intValue());

        return STResponseData.composeResStr(ret,resStr,responseLen);


    }

    /**
     * @param channel    通道号 (必须小于其通道总数)
     * @param recordType 录像类型 0：全录像，1：普通录像，2：报警录像
     * @param dataType   码流类型 0：主码流，1：子码流
     * @param searchMode 0：平台查询，1：设备查询
     * @param startTime  开始时间
     * @param endTime    结束时间
     * @return 时间格式解析失败时返回码为2，否则为接口返回结果
     * @see #searchMVSPCalendarByDay(int, int, int, int, String,
     * String) 查询MVSP指定码流通道、指定时间段的录像文件列表
     */
    public STResponseData searchMVSPCalendarByDay(int channel, int recordType, int dataType, int searchMode, String startTime, String endTime) {
        // Zero handle returns code 1 before any time parsing is done.
        if (0L == mNetDevice.getmDeviceHandle()) {
            return STResponseData.composeResStr(1,"".getBytes(),new WrapLong(0));
        }
        Map<String, Object> in = new HashMap<String, Object>();
        Map<String, Object> param = new HashMap<String, Object>();

        param.put("HDEV", mNetDevice.getmDeviceHandle());
        // This command names the channel field CHA, while the other searches use CHANNEL.
        param.put("CHA", channel);
        param.put("RECORDTYPE", recordType);
        param.put("DATATYPE", dataType);
        param.put("SEARCHMODE", searchMode);
        // Both times are converted before either is stored, so if endTime fails to parse, neither
        // STARTTIME nor ENDTIME is in the map.
        try {
            String startTime1 = STCommanUtils.dateToStamp(startTime);
            String endTime1 = STCommanUtils.dateToStamp(endTime);
            param.put("STARTTIME", startTime1);
            param.put("ENDTIME", endTime1);
        } catch (ParseException e) {
            e.printStackTrace();
            // A ParseException from either time ends the call with code 2 and an empty body, and
            // the command is never sent.
            return STResponseData.composeResStr(2,"".getBytes(),new WrapLong(0));
        }

        in.put("KEY", "MVSPSEARCHDAY");
        in.put("PARAM", param);
        Gson gson = new Gson();
        String resStrIn;
        resStrIn = gson.toJson(in);

        WrapLong pulRet = new WrapLong(0);
        WrapLong pulFlags = new WrapLong(0);
        // The MVSPSEARCHDAY reply uses the 409600-byte buffer, and responseLen starts at that
        // capacity.
        byte[] resStr = new byte[RESPONSE_LENGTH_MAX];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH_MAX);

        long ret = RMNetSDK.NAPIJsonCommand(resStrIn, pulRet, resStr, responseLen, pulFlags);

        Log.i(TAG, "searchMVSPCalendarByDay return = " + ret + "resStr = " + new String(resStr, 0, responseLen.intValue()) + "responseLen.intValue = " + responseLen.intValue());

        return STResponseData.composeResStr(ret,resStr,responseLen);

    }
}
