// Stand-in for Play services' LocationServices (com.google.android.gms.location): the fused
// location client, the older GoogleApiClient form of the fused location and settings APIs, and the
// API name. All of it is handed on to android.location.LocationManager (see
// FusedLocationProviderClient); the settings check answers from LocationManager's provider state.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class LocationServices {
    public static final Api API = new Api("LocationServices.API");
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
    public static final SettingsApi SettingsApi = new SettingsApi();

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static class FusedLocationProviderApi {
        public Location getLastLocation(GoogleApiClient client) {
            return getFusedLocationProviderClient(client.getContext()).lastLocation();
        }

        /** Updates arrive on the calling thread's looper until the client disconnects. */
        public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
            FusedLocationProviderClient fused = getFusedLocationProviderClient(client.getContext());
            fused.requestLocationUpdates(request, listener, Looper.myLooper());
            client.onDisconnect(() -> fused.remove(listener));
        }

        public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            getFusedLocationProviderClient(client.getContext()).remove(listener);
        }
    }

    public static class SettingsApi {
        /** Met when each request's provider (see LocationRequest.provider) is on. */
        public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
            LocationManager locationManager = (LocationManager) client.getContext().getApplicationContext()
                    .getSystemService(Context.LOCATION_SERVICE);
            boolean met = true;
            for (LocationRequest locationRequest : request.requests) {
                met &= locationManager.isProviderEnabled(locationRequest.provider());
            }
            return new PendingResult<>(new LocationSettingsResult(new Status(
                    met ? LocationSettingsStatusCodes.SUCCESS : LocationSettingsStatusCodes.RESOLUTION_REQUIRED)));
        }
    }
}
