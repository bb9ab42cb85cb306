/*
 * Locates the device and names the place for a bound client. onCreate picks the best enabled
 * provider, reports the last known fix if there is one, and subscribes to updates on the main
 * looper. Each fix is stored in mLocation and passed to a LocateTask on an IO thread, which
 * reports twice: first with LOADING names, then with the geocoded names, which it also caches.
 * setOnGetLocationListener replays the stored fix with the cached names. The volatile fields are
 * shared between the main thread and the IO threads.
 */
package com.syrorio.app.ui.main;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import com.blankj.utilcode.util.ThreadUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Bound service that locates the device and names its province and city. The location permission
 * must be granted before binding.
 */
public class LocationService extends Service {

    /**
     * The province and city reported while the place name is still being looked up.
     */
    public static final String LOADING = "loading...";

    public interface OnGetLocationListener {
        /**
         * Called on a worker thread: first with {@link #LOADING} names, again once they are looked
         * up (empty when the geocoder finds none).
         */
        void onGetLocation(double latitude, double longitude, float accuracy, double altitude,
                           float bearing, String province, String city);
    }

    public class LocationBinder extends Binder {
        public LocationService getService() {
            return LocationService.this;
        }
    }

    /**
     * The binder returns this very instance, so a client in the same process calls
     * setOnGetLocationListener on it directly.
     */
    private final LocationBinder mBinder = new LocationBinder();
    private LocationManager mLocationManager;
    /**
     * volatile because the main thread writes these fields while IO threads read them, and the
     * reverse.
     */
    private volatile OnGetLocationListener mListener;
    private volatile Location mLocation;
    /**
     * The names start as LOADING, so a replay before the first lookup finishes shows loading
     * names, not null.
     */
    private volatile String mProvince = LOADING;
    private volatile String mCity = LOADING;

    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate() {
        super.onCreate();
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // An empty Criteria with enabledOnly set to true accepts any enabled provider. With none
        // enabled, this returns null and the service stays idle, never calling the listener.
        String provider = mLocationManager.getBestProvider(new Criteria(), true);
        if (provider == null) return;
        Location last = mLocationManager.getLastKnownLocation(provider);
        if (last != null) {
            onLocation(last);
        }
        // A minimum time of 0 and a minimum distance of 0 deliver every fix. Each fix starts its
        // own geocoder lookup, and with the main looper, onLocationChanged runs on the main
        // thread.
        mLocationManager.requestLocationUpdates(provider, 0L, 0f, mLocationListener, Looper.getMainLooper());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * A location found before the listener is set is handed to it at once.
     */
    public void setOnGetLocationListener(OnGetLocationListener listener) {
        // The listener is stored before mLocation is read. A fix arriving in between is reported
        // by its own LocateTask too, so the new listener may receive it twice.
        mListener = listener;
        Location location = mLocation;
        if (location != null) {
            // The replay runs on an IO thread, so the callback still comes from a worker thread,
            // as the interface states.
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                @Override
                public Object doInBackground() {
                    // The names may still be LOADING, or they may belong to an earlier fix whose
                    // lookup finished last.
                    report(location, mProvince, mCity);
                    return null;
                }

                @Override
                public void onSuccess(Object result) {
                }
            });
        }
    }

    private void onLocation(Location location) {
        mLocation = location;
        // Tasks for successive fixes run in the IO pool with no order between them, so mProvince
        // and mCity hold the names from whichever task finishes last.
        ThreadUtils.executeByIo(new LocateTask(location));
    }

    @Override
    public void onDestroy() {
        // Stops the updates and clears the listener, so tasks that are still running report to no
        // one.
        mLocationManager.removeUpdates(mLocationListener);
        mListener = null;
        super.onDestroy();
    }

    /**
     * Reports the location at once with {@link #LOADING} names, then again with the province (admin
     * area) and city (locality) the geocoder finds, or empty names when it finds none.
     */
    private class LocateTask extends ThreadUtils.SimpleTask<Object> {
        private final Location location;

        LocateTask(Location location) {
            this.location = location;
        }

        @Override
        public Object doInBackground() {
            // The first report gives the coordinates at once, before the lookup, which can be
            // slow.
            report(location, LOADING, LOADING);
            String province = "";
            String city = "";
            if (Geocoder.isPresent()) {
                try {
                    // getFromLocation blocks and may go to the network, which is why this runs on
                    // an IO thread. Asking for at most 1 result means only the first address is
                    // used.
                    List<Address> addresses = new Geocoder(LocationService.this, Locale.getDefault())
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        Address address = addresses.get(0);
                        // Null areas become empty strings, so the listener never receives null
                        // names.
                        province = address.getAdminArea() == null ? "" : address.getAdminArea();
                        city = address.getLocality() == null ? "" : address.getLocality();
                    }
                } catch (IOException e) {
                    // When the lookup fails, both names stay empty and the second report still
                    // happens.
                    e.printStackTrace();
                }
            }
            // The names are cached for replay in setOnGetLocationListener.
            mProvince = province;
            mCity = city;
            report(location, province, city);
            return null;
        }

        @Override
        public void onSuccess(Object result) {
        }
    }

    private void report(Location location, String province, String city) {
        // A local copy, because onDestroy may set mListener to null between the null check and the
        // call.
        OnGetLocationListener listener = mListener;
        if (listener != null) {
            listener.onGetLocation(location.getLatitude(), location.getLongitude(), location.getAccuracy(),
                    location.getAltitude(), location.getBearing(), province, city);
        }
    }
}
