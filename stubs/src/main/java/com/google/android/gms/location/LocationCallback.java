// Stand-in for Play services' LocationCallback (com.google.android.gms.location): callers
// override what they need.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }
}
