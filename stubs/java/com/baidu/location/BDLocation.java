// Stand-in for the Baidu location SDK (not served): one fix, in the coordinate type asked
// for (inside China; outside it stays WGS84), time as yyyy-MM-dd HH:mm:ss, speed in km/h.
package com.baidu.location;

import android.location.Location;

import com.mitator.ihw.utils.MapCoordTransform;
import com.mitator.ihw.utils.SpherePoint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BDLocation {
    public static final int GPS_ACCURACY_UNKNOWN = 0;
    public static final int GPS_ACCURACY_GOOD = 1;
    public static final int GPS_ACCURACY_MID = 2;
    public static final int GPS_ACCURACY_BAD = 3;
    public static final int LOCATION_WHERE_OUT_CN = 0;
    public static final int LOCATION_WHERE_IN_CN = 1;

    private final double longitude;
    private final double latitude;
    private final String time;
    private final float direction;
    private final float speed;
    private final int gpsAccuracyStatus;
    private final int locationWhere;

    public BDLocation(Location fix, String coorType) {
        boolean inChina = inChina(fix.getLongitude(), fix.getLatitude());
        SpherePoint p = null;
        if (inChina && "gcj02".equalsIgnoreCase(coorType)) {
            p = MapCoordTransform.GPS2GCJ(fix.getLongitude(), fix.getLatitude());
        } else if (inChina && "bd09ll".equalsIgnoreCase(coorType)) {
            p = MapCoordTransform.GPS2BD(fix.getLongitude(), fix.getLatitude());
        }
        longitude = p == null ? fix.getLongitude() : p.getLng() / 1E6;
        latitude = p == null ? fix.getLatitude() : p.getLat() / 1E6;
        time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(fix.getTime()));
        direction = fix.getBearing();
        speed = fix.getSpeed() * 3.6f;
        gpsAccuracyStatus = !fix.hasAccuracy() ? GPS_ACCURACY_UNKNOWN
                : fix.getAccuracy() <= 20 ? GPS_ACCURACY_GOOD : fix.getAccuracy() <= 100 ? GPS_ACCURACY_MID : GPS_ACCURACY_BAD;
        locationWhere = inChina ? LOCATION_WHERE_IN_CN : LOCATION_WHERE_OUT_CN;
    }

    static boolean inChina(double lng, double lat) {
        return lng >= 72.004 && lng <= 137.8347 && lat >= 0.8293 && lat <= 55.8271;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getTime() {
        return time;
    }

    public float getDirection() {
        return direction;
    }

    public float getSpeed() {
        return speed;
    }

    public int getGpsAccuracyStatus() {
        return gpsAccuracyStatus;
    }

    public int getLocationWhere() {
        return locationWhere;
    }
}
