// Stand-in for Play services' FusedLocationProviderClient (com.google.android.gms.location). The
// real one asks the Play services app, which is missing here, so requests are handed on to
// android.location.LocationManager: GPS for high accuracy and the network provider otherwise (each
// falling back to the other when only that one is on), at the request's interval, with fixes and
// "location unavailable" (provider off) reaching the caller's callback on the looper it gives.
package com.google.android.gms.location;

import static android.location.LocationManager.GPS_PROVIDER;
import static android.location.LocationManager.NETWORK_PROVIDER;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    /** The platform listener serving each caller's callback or listener, across all clients. */
    private static final Map<Object, android.location.LocationListener> registered = new HashMap<>();

    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Location> getLastLocation() {
        try {
            return new Task<>(lastLocation(), null);
        } catch (SecurityException e) {
            return new Task<>(null, e);
        }
    }

    /** The newest of the fixes the enabled providers last had, or null. */
    Location lastLocation() {
        Location newest = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) newest = location;
        }
        return newest;
    }

    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        request(request, callback, new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }

            @Override
            public void onProviderDisabled(String provider) {
                callback.onLocationAvailability(new LocationAvailability(false));
            }
        }, looper);
    }

    void requestLocationUpdates(LocationRequest request, LocationListener listener, Looper looper) {
        request(request, listener, listener::onLocationChanged, looper);
    }

    public void removeLocationUpdates(LocationCallback callback) {
        remove(callback);
    }

    void remove(Object key) {
        android.location.LocationListener platform;
        synchronized (registered) {
            platform = registered.remove(key);
        }
        if (platform != null) locationManager.removeUpdates(platform);
    }

    private void request(LocationRequest request, Object key, android.location.LocationListener platform, Looper looper) {
        // A second request with the same callback replaces the first, as with the real client.
        remove(key);
        String preferred = request.provider();
        String other = preferred.equals(GPS_PROVIDER) ? NETWORK_PROVIDER : GPS_PROVIDER;
        String provider = locationManager.isProviderEnabled(preferred) || !locationManager.isProviderEnabled(other) ? preferred : other;
        synchronized (registered) {
            registered.put(key, platform);
        }
        // A provider that is off reports so at once through onProviderDisabled.
        locationManager.requestLocationUpdates(provider, request.interval, 0, platform, looper);
    }
}
