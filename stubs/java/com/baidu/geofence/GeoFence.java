// Stand-in for the Baidu geofence SDK (not served): a circular fence and the target's status in it.
package com.baidu.geofence;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.geofence.model.DPoint;

public class GeoFence implements Parcelable {
    public static final int STATUS_IN = 15;
    public static final int STATUS_OUT = 16;
    public static final int STATUS_STAYED = 17;
    public static final int STATUS_LOCFAIL = 18;
    public static final int INIT_STATUS_IN = 24;
    public static final int INIT_STATUS_OUT = 25;

    final String fenceId;
    final String customId;
    final DPoint center;
    final String coordType;
    final float radius;
    int status;
    long enteredAt;

    GeoFence(String fenceId, String customId, DPoint center, String coordType, float radius) {
        this.fenceId = fenceId;
        this.customId = customId;
        this.center = center;
        this.coordType = coordType;
        this.radius = radius;
    }

    public String getFenceId() {
        return fenceId;
    }

    public String getCustomId() {
        return customId;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fenceId);
        dest.writeString(customId);
        dest.writeDouble(center.getLongitude());
        dest.writeDouble(center.getLatitude());
        dest.writeString(coordType);
        dest.writeFloat(radius);
        dest.writeInt(status);
    }

    public static final Creator<GeoFence> CREATOR = new Creator<GeoFence>() {
        @Override
        public GeoFence createFromParcel(Parcel in) {
            GeoFence fence = new GeoFence(in.readString(), in.readString(), new DPoint(in.readDouble(), in.readDouble()),
                    in.readString(), in.readFloat());
            fence.status = in.readInt();
            return fence;
        }

        @Override
        public GeoFence[] newArray(int size) {
            return new GeoFence[size];
        }
    };
}
