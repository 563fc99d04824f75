// Stand-in for the com.angrybirds2017 map library (location is the device's): fixes from Android's
// LocationManager (GPS and network), each with its Geocoder address, handed to the listeners on the main thread.
package com.angrybirds2017.map.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.angrybirds2017.map.location.listener.ABLocationListener;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ABLocationClient {
    private static final ExecutorService GEOCODER = Executors.newSingleThreadExecutor();
    private final List<ABLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private int intervalMs;
    private boolean started;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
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

    /** Fixes come at most every intervalMs. */
    public void initLocation(Context context, int intervalMs) {
        this.context = context.getApplicationContext();
        this.intervalMs = intervalMs;
    }

    public void registerLocationListener(ABLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(ABLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    /** Without the location permission no fix comes. */
    public void start() {
        if (started) return;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location last = null;
            for (String provider : manager.getProviders(true)) {
                if (LocationManager.PASSIVE_PROVIDER.equals(provider)) continue;
                manager.requestLocationUpdates(provider, intervalMs, 0, locationListener, Looper.getMainLooper());
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) last = known;
            }
            started = true;
            if (last != null) deliver(last);
        } catch (SecurityException e) {
            started = false;
        }
    }

    public void stop() {
        if (!started) return;
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        started = false;
    }

    private void deliver(final Location location) {
        GEOCODER.execute(new Runnable() {
            @Override
            public void run() {
                Address address = null;
                try {
                    List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (found != null && !found.isEmpty()) address = found.get(0);
                } catch (IOException | IllegalArgumentException e) {
                    address = null;
                }
                final ABLocationData data = new ABLocationData(location.getLatitude(), location.getLongitude(), address);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        for (ABLocationListener l : listeners) l.onReceiveLocation(data);
                    }
                });
            }
        });
    }
}
