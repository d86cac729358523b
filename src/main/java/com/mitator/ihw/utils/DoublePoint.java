/*
 * Immutable point in degrees that converts to and from SpherePoint's integer microdegrees.
 */
package com.mitator.ihw.utils;

/**
 * 经纬度坐标点，单位为度
 */
public class DoublePoint {
    private final double lng;
    private final double lat;

    public DoublePoint(double lng, double lat) {
        this.lng = lng;
        this.lat = lat;
    }

    public DoublePoint(SpherePoint point) {
        // Divides by 1E6: 116397426 microdegrees gives 116.397426 degrees.
        this(point.getLng() / 1E6, point.getLat() / 1E6);
    }

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }

    /**
     * 转为微度坐标点
     */
    public SpherePoint toInt() {
        // Rounds to the nearest microdegree: 116.3974256 becomes 116397426.
        return new SpherePoint((int) Math.round(lng * 1E6), (int) Math.round(lat * 1E6));
    }
}
