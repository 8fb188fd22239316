// Stand-in for Play services' LocationListener (com.google.android.gms.location), used with the
// GoogleApiClient form of the fused location API.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
