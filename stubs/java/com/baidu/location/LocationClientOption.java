// Stand-in for the Baidu location SDK (not served): the options of a LocationClient, kept as set.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    LocationMode locationMode;
    /**
     * Baidu's location option defaults to the gcj02 coordinate type, while this stub starts at
     * wgs84.
     */
    String coorType = "wgs84";
    boolean needLocationDescribe;
    boolean needDeviceDirect;
    boolean ignoreCacheException;
    boolean openGps;
    boolean autoNotifyMode;
    boolean locationNotify;

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedLocationDescribe(boolean need) {
        needLocationDescribe = need;
    }

    public void setNeedDeviceDirect(boolean need) {
        needDeviceDirect = need;
    }

    public void SetIgnoreCacheException(boolean ignore) {
        ignoreCacheException = ignore;
    }

    public void setOpenGps(boolean open) {
        openGps = open;
    }

    public void setOpenAutoNotifyMode() {
        autoNotifyMode = true;
    }

    public void setLocationNotify(boolean notify) {
        locationNotify = notify;
    }
}
