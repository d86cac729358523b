/*
 * Holds one recording time segment's start, end, location, channel and data type.
 */
package com.symetia.netplayback;

public class MVSPTimeSeg {

    /*每段开始时间*/
    public int STARTTIME;
    /*每段结束时间*/
    public int ENDTIME;
    public int LOCATION;
    /*当前时间段的通道*/
    public int CHANNEL;

    /*当前时间段录像类型*/
    public int DATATYPE;
}
