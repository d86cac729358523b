/*
 * Checks conversions between the GPS, GCJ and BD coordinate systems by round trips on one fixed
 * point, where SpherePoint holds whole micro-degrees. It also checks that parseSpherePointToGPS
 * picks the conversion from its CSYS argument.
 */
package com.mitator.ihw.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MapCoordTransformTest {
    /**
     * Longitude comes first, then latitude, in micro-degrees: 116.397499° is 116397499.
     */
    private static final SpherePoint TIANANMEN = new SpherePoint(116397499, 39908722);

    /** Within 30 micro-degrees (about 3 m). */
    private static void near(SpherePoint expected, SpherePoint actual) {
        assertEquals(expected.getLng(), actual.getLng(), 30);
        assertEquals(expected.getLat(), actual.getLat(), 30);
    }

    @Test
    public void gcjAndBaiduRoundTripsComeBackToGps() {
        // This overload takes degrees as doubles, while the round trips below pass SpherePoint
        // values.
        SpherePoint gcj = MapCoordTransform.GPS2GCJ(116.397499, 39.908722);
        // The converted longitude must lie within 200 of 116403741, which is 6242 micro-degrees
        // east of the input 116397499.
        assertEquals(116403741, gcj.getLng(), 200); // the offset is a few hundred metres
        near(TIANANMEN, MapCoordTransform.GCJ2GPS(gcj));
        near(TIANANMEN, MapCoordTransform.BD2GPS(MapCoordTransform.GPS2BD(TIANANMEN)));
    }

    @Test
    public void parseSpherePointToGpsDispatchesOnTheCoordinateSystem() {
        SpherePoint gcj = MapCoordTransform.GPS2GCJ(116.397499, 39.908722);
        SpherePoint bd = MapCoordTransform.GPS2BD(116.397499, 39.908722);
        near(TIANANMEN, MapCoordTransform.parseSpherePointToGPS(CSYS.MARS, gcj));
        near(TIANANMEN, MapCoordTransform.parseSpherePointToGPS(CSYS.BAIDU, bd));
        // A null system must be treated like BAIDU, because the BD-converted point has to come
        // back to the GPS point.
        near(TIANANMEN, MapCoordTransform.parseSpherePointToGPS(null, bd));
        // For GPS the point must come back equal, compared with equals rather than within a
        // tolerance.
        assertEquals(TIANANMEN, MapCoordTransform.parseSpherePointToGPS(CSYS.GPS, TIANANMEN));
    }
}
