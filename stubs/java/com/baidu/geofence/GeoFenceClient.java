// Stand-in for the Baidu geofence SDK (not served): keeps circular fences, checks each GPS fix from
// Android's LocationManager against them, and broadcasts each status change with the action given
// to createPendingIntent. Extras: "1" fence id, "2" custom id, "3" status, "4" triggering action, "5" fence.
package com.baidu.geofence;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.baidu.geofence.model.DPoint;
import com.baidu.location.BDLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoFenceClient implements LocationListener {
    public static final int GEOFENCE_IN = 1;
    public static final int GEOFENCE_OUT = 2;
    public static final int GEOFENCE_STAYED = 4;
    public static final int ADD_SUCCESS = 7;
    public static final int ADD_PARAM_ERROR = 8;
    static final long STAY_MILLIS = 10 * 60 * 1000;

    private final Context context;
    private final List<GeoFence> fences = new ArrayList<>();
    private int activateAction = GEOFENCE_IN | GEOFENCE_OUT;
    private String action;
    private GeoFenceListener listener;
    private boolean highAccuracy;
    private int nextId = 1;

    public GeoFenceClient(Context context) {
        this.context = context;
    }

    public void setActivateAction(int action) {
        activateAction = action;
    }

    public void createPendingIntent(String action) {
        this.action = action;
    }

    public void isHighAccuracyLoc(boolean high) {
        highAccuracy = high;
    }

    public void setGeoFenceListener(GeoFenceListener listener) {
        this.listener = listener;
    }

    public void addGeoFence(DPoint center, String coordType, float radius, String customId) {
        if (center == null || radius <= 0) {
            if (listener != null) listener.onGeoFenceCreateFinished(Collections.emptyList(), ADD_PARAM_ERROR, customId);
            return;
        }
        GeoFence fence = new GeoFence(String.valueOf(nextId++), customId, center, coordType, radius);
        if (fences.isEmpty()) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                    .requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this, Looper.getMainLooper());
        }
        fences.add(fence);
        if (listener != null) listener.onGeoFenceCreateFinished(Collections.singletonList(fence), ADD_SUCCESS, customId);
    }

    public void removeGeoFence() {
        fences.clear();
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location fix) {
        long now = SystemClock.elapsedRealtime();
        for (GeoFence fence : fences) {
            boolean in = fence.radius >= distance(fence, fix);
            if (fence.status == 0 || fence.status == GeoFence.STATUS_LOCFAIL) {
                fence.enteredAt = now;
                send(fence, in ? GeoFence.INIT_STATUS_IN : GeoFence.INIT_STATUS_OUT, 0);
            } else if (in && isOut(fence.status)) {
                fence.enteredAt = now;
                if ((activateAction & GEOFENCE_IN) != 0) send(fence, GeoFence.STATUS_IN, GEOFENCE_IN);
                else fence.status = GeoFence.STATUS_IN;
            } else if (!in && !isOut(fence.status)) {
                if ((activateAction & GEOFENCE_OUT) != 0) send(fence, GeoFence.STATUS_OUT, GEOFENCE_OUT);
                else fence.status = GeoFence.STATUS_OUT;
            } else if (in && fence.status != GeoFence.STATUS_STAYED && now - fence.enteredAt >= STAY_MILLIS
                    && (activateAction & GEOFENCE_STAYED) != 0) {
                send(fence, GeoFence.STATUS_STAYED, GEOFENCE_STAYED);
            }
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        for (GeoFence fence : fences) send(fence, GeoFence.STATUS_LOCFAIL, 0);
    }

    private static boolean isOut(int status) {
        return status == GeoFence.STATUS_OUT || status == GeoFence.INIT_STATUS_OUT;
    }

    /** Metres from the fence's centre to the fix, both in the fence's coordinate type. */
    private static float distance(GeoFence fence, Location fix) {
        BDLocation at = new BDLocation(fix, fence.coordType);
        float[] result = new float[1];
        Location.distanceBetween(fence.center.getLatitude(), fence.center.getLongitude(), at.getLatitude(), at.getLongitude(), result);
        return result[0];
    }

    private void send(GeoFence fence, int status, int trigger) {
        fence.status = status;
        if (action == null) return;
        Bundle extras = new Bundle();
        extras.putString("1", fence.fenceId);
        extras.putString("2", fence.customId);
        extras.putInt("3", status);
        extras.putInt("4", trigger);
        extras.putParcelable("5", fence);
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()).putExtras(extras));
    }
}
