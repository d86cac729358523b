// Stand-in for the Baidu geofence SDK (not served): a point in degrees.
package com.baidu.geofence.model;

public class DPoint {
    private final double longitude;
    private final double latitude;

    public DPoint(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
