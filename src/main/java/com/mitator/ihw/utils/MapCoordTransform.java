/*
 * Converts points between WGS84 (GPS), GCJ-02 (the national survey system, called Mars here) and
 * Baidu coordinates. Public methods take a SpherePoint or raw doubles, widen them to DoublePoint,
 * chain private double-precision steps and narrow back with toInt. Baidu to GPS runs BD2GCJ and
 * then GCJ2GPS, and GPS to Baidu runs GPS2GCJ and then GCJ2BD. GCJ2GPS inverts GPS2GCJ only
 * approximately, by one reflection step.
 */
package com.mitator.ihw.utils;

/**
 * 坐标转换类
 */
public class MapCoordTransform {
    //百度坐标转换使用的常数
    final private static double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
    //地球长半轴，单位米
    final private static double semiMajorAxis = 6378245.0;
    //地球第一偏心率的平方
    final private static double ee = 0.00669342162296594323;

    final private static double  pi=3.1415926535897932384626;

    /**
     * 输出标准的GPS/WGS84坐标(sphere类型)
     *
     * @param csys  输入的坐标系
     * @param input 输入的坐标点
     */
    public static SpherePoint parseSpherePointToGPS(CSYS csys, final SpherePoint input) {
        // out starts as the input, so GPS or any other system returns the same object unconverted.
        SpherePoint out = input;
        // A null system is treated as Baidu.
        if (null == csys || CSYS.BAIDU == csys) {
            out = BD2GPS(out);
        }
        if (CSYS.MARS == csys) {
            out = GCJ2GPS(out);
        }
        if (CSYS.GPS == csys) {}
        return out;
    }

    /**
     * 百度坐标系转WGS84坐标系
     */
    public static SpherePoint BD2GPS(SpherePoint input) {
        // Both steps stay in doubles, and rounding happens once at the end.
        return GCJ2GPS(BD2GCJ(new DoublePoint(input))).toInt();
    }

    /**
     * WGS84转百度坐标系
     */
    public static SpherePoint GPS2BD(SpherePoint input) {
        return GCJ2BD(GPS2GCJ(new DoublePoint(input))).toInt();
    }

    /**
     * WGS84转百度坐标系
     */
    public static SpherePoint GPS2BD(double longitude, double latitude) {
        return GCJ2BD(GPS2GCJ(new DoublePoint(longitude, latitude))).toInt();
    }

    /**
     * 国测局坐标系转GPS(sphere类型)
     */
    public static SpherePoint GCJ2GPS(SpherePoint input) {
        return GCJ2GPS(new DoublePoint(input)).toInt();
    }

    /**
     * 百度坐标系转国测局坐标系
     */
    private static DoublePoint BD2GCJ(DoublePoint input) {
        // Removes the 0.0065 and 0.006 shift that GCJ2BD adds, before undoing the radial and
        // angular perturbations.
        final double x = input.getLng() - 0.0065;
        final double y = input.getLat() - 0.006;
        // The perturbations are evaluated at the shifted point rather than at the original one, so
        // this inverse is approximate.
        final double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        final double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        final double dLng = z * Math.cos(theta);
        final double dLat = z * Math.sin(theta);
        return new DoublePoint(dLng, dLat);
    }

    /**
     * 国测局坐标系转百度坐标系
     */
    private static DoublePoint GCJ2BD(DoublePoint input) {
        final double x = input.getLng();
        final double y = input.getLat();
        // Adds a radial term of 0.00002·sin(lat·x_pi) and an angular term of
        // 0.000003·cos(lng·x_pi) before the fixed shift.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);

        final double bd_lon = z * Math.cos(theta) + 0.0065;
        final double bd_lat = z * Math.sin(theta) + 0.006;
        return new DoublePoint(bd_lon, bd_lat);
    }

    /**
     * 国测局坐标系转WGS84坐标系
     */
    private static DoublePoint GCJ2GPS(DoublePoint input) {
        // Reflection: if the input g maps forward to f(g), then 2g − f(g) estimates the WGS84
        // point. For example, if g=(116.400, 39.900) gives f(g)=(116.406, 39.901), the result is
        // (116.394, 39.899).
        DoublePoint doublePoint = GPS2GCJ(input);
        final double new_lng = input.getLng() * 2 - doublePoint.getLng();
        final double new_lat = input.getLat() * 2 - doublePoint.getLat();
        return new DoublePoint(new_lng, new_lat);
    }

    /**
     * WGS84坐标系转国测局坐标系
     */
    public static SpherePoint GPS2GCJ(double longitude, double latitude) {
        return GPS2GCJ(new DoublePoint(longitude, latitude)).toInt();
    }

    /**
     * WGS84坐标系转国测局坐标系
     */
    private static DoublePoint GPS2GCJ(DoublePoint input) {
        // Both offsets are evaluated at the point shifted by −105 in longitude and −35 in
        // latitude, in degrees.
        final double dLat = transformLat(input.getLng() - 105.0, input.getLat() - 35.0);
        final double dLng = transformLng(input.getLng() - 105.0, input.getLat() - 35.0);
        final double radLat = input.getLat() / 180.0 * pi;
        double magic = Math.sin(radLat);
        // magic is 1 − e²·sin²(lat), the term shared by both curvature radii below.
        magic = 1 - ee * magic * magic;
        final double sqrtMagic = Math.sqrt(magic);
        // The longitude offset is divided by the prime-vertical radius a/√magic scaled by cos(lat)
        // and multiplied by 180/pi to give degrees.
        final double new_lng = input.getLng() + (dLng * 180.0) / (semiMajorAxis / sqrtMagic * Math.cos(radLat) * pi);
        // The latitude offset uses the meridian radius a(1−e²)/magic^1.5.
        final double new_lat = input.getLat() + (dLat * 180.0) / ((semiMajorAxis * (1 - ee)) / (magic * sqrtMagic) * pi);
        return new DoublePoint(new_lng, new_lat);
    }

    private static double transformLat(double x, double y) {
        // Math.abs keeps the square root defined for negative x, which occurs west of 105.
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        // Same structure as transformLat, but with a 300.0 base, x² weighting and sine terms in x
        // only.
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }
}
