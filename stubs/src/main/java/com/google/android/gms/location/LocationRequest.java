// Stand-in for Play services' LocationRequest (com.google.android.gms.location): the priority and
// interval that the fused location stand-in hands on to LocationManager.
package com.google.android.gms.location;

import android.location.LocationManager;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    int priority = 102; // balanced power accuracy, the real default
    long interval = 60 * 60 * 1000;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    /** The LocationManager provider for the priority: GPS for high accuracy, the network otherwise. */
    String provider() {
        return priority == PRIORITY_HIGH_ACCURACY ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
    }

    /** LocationManager has no separate fastest interval, so the request's interval governs. */
    public LocationRequest setFastestInterval(long millis) {
        return this;
    }
}
