/*
 * Tags which of three coordinate systems a point's longitude and latitude are given in.
 */
package com.mitator.ihw.utils;

/**
 * 坐标系：百度坐标系、国测局坐标系（火星坐标）、GPS/WGS84
 */
public enum CSYS {
    BAIDU, MARS, GPS
}
