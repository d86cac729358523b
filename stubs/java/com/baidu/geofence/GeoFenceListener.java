// Stand-in for the Baidu geofence SDK (not served): told when a fence was added (or not).
package com.baidu.geofence;

import java.util.List;

public interface GeoFenceListener {
    void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode, String customId);
}
