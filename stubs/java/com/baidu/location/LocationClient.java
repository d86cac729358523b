// Stand-in for the Baidu location SDK (not served): fixes come from Android's LocationManager (GPS
// provider) and reach the registered listeners, on the main thread, as BDLocation.
package com.baidu.location;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient implements LocationListener {
    private final Context context;
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private int foregroundId;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) return;
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this, Looper.getMainLooper());
        started = true;
    }

    public void stop() {
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    @Override
    public void onLocationChanged(Location location) {
        BDLocation fix = new BDLocation(location, option.coorType);
        for (BDLocationListener l : listeners) l.onReceiveLocation(fix);
    }

    /** Keeps locating in the background, showing the notification. */
    public void enableLocInForeground(int id, Notification notification) {
        // This stub only posts the notification under id and starts no service, unlike Baidu's
        // client, which runs its location service in the foreground with that notification.
        foregroundId = id;
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
    }

    public void disableLocInForeground(boolean removeNotification) {
        if (removeNotification) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(foregroundId);
        }
    }

    /** Indoor positioning, offline fixes and assistant positioning need Baidu's servers: not here. */
    public void startIndoorMode() {
    }

    public void requestOfflineLocation() {
    }

    public void disableAssistantLocation() {
    }
}
