/*
 * Immutable point in integer microdegrees, which DoublePoint converts to and from. The getters box
 * the ints as Integer.
 */
package com.mitator.ihw.utils;

/**
 * 经纬度坐标点，单位为百万分之一度（微度）
 */
public class SpherePoint {
    private final int lng;
    private final int lat;

    public SpherePoint(int lng, int lat) {
        this.lng = lng;
        this.lat = lat;
    }

    public Integer getLng() {
        return lng;
    }

    public Integer getLat() {
        return lat;
    }
}
