/*
 * Obtains one device location through Google Play services' fused provider and hands it to a
 * caller-supplied callBack. requestSingleUpdate stores the callback and checks airplane mode,
 * location permissions and Play services availability in that order, answering null at once if any
 * check fails. Otherwise getLocation registers a high-accuracy request on the main looper. The
 * registered LocationCallback either delivers the first fix wrapped in GPSCoordinates and
 * unregisters itself, or answers null when the provider reports location unavailable before any
 * fix arrived. The callNotAnswered flag is the state those two paths share.
 */
package com.ralrarel.scaan.utilities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.ralrarel.scaan.controller.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches a single current location using the fused location provider.
 */

public class SingleLocationProvider {
    private static final String TAG = SingleLocationProvider.class.getSimpleName();

    private FusedLocationProviderClient fusedLocationProviderClient;
    private LocationCallback locationCallback;
    /**
     * Both intervals are 15 × 60 × 1000 = 900000 ms, i.e. 15 minutes; only the first delivery is
     * used because the callback removes itself after it.
     */
    private static final long UPDATE_INTERVAL = 15 * 60 * 1000; // in millisecs
    private static final long FASTEST_INTERVAL = 15 * 60 * 1000; // in millisecs

    /**
     * Set true at the start of each request and cleared by the first location result, so an
     * unavailability report that follows a fix does not send a second, null answer.
     */
    private boolean callNotAnswered = true;
    private Context context;
    private callBack callback;
    private ArrayList<String> permissions = new ArrayList<>();

    /**
     * Get the location.
     *
     * @param callback receives the coordinates, or null if no location can be provided
     */
    public void requestSingleUpdate(final callBack callback) {
        // Reset per request so an earlier answered request does not suppress the null report for
        // this one.
        callNotAnswered = true;
        context = MyApplication.getAppContext();
        permissions.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);

        this.callback = callback;

        // The && chain short-circuits left to right, so permissions and Play services are checked
        // only when airplane mode is off; any failing check answers null synchronously, before
        // this method returns.
        if (isAirplaneModeOff() && hasPermission(permissions) && isGoogleApiClientEnabled()) {
            getLocation();
        } else {
            Log.d(TAG, "Unable to provide a location");
            this.callback.onNewLocationAvailable(null);
        }
    }

    /**
     * Interface to return the GPS longitude and latitude.
     */
    public interface callBack {
        public void onNewLocationAvailable(com.ralrarel.scaan.utilities.SingleLocationProvider.GPSCoordinates location);
    }

    public class GPSCoordinates {
        public float longitude;
        public float latitude;

        /**
         * Coordinates stay at 0 when either the result or its last location is null.
         */
        GPSCoordinates(LocationResult location) {

            if (location != null) {
                Location lastLocation = location.getLastLocation();
                if (lastLocation != null) {
                    longitude = (float) lastLocation.getLongitude();
                    latitude = (float) lastLocation.getLatitude();
                }
            }

        }

    }

    /**
     * Requests location updates from the fused location provider client and
     * delivers the first result to the callback, then stops the updates.
     */
    @SuppressLint("MissingPermission")
    private void getLocation() {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(UPDATE_INTERVAL);
        locationRequest.setFastestInterval(FASTEST_INTERVAL);

        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(MyApplication.getInstance());
        // Captured in a local final so a later requestSingleUpdate that replaces the callback
        // field does not redirect this request's answer.
        final callBack requestCallback = callback;
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Cleared before notifying, so a following availability report sees the request as
                // answered.
                callNotAnswered = false;
                Log.d(TAG, "onLocationResult latitude = " + locationResult.getLastLocation().getLatitude() + "; longitude = " + locationResult.getLastLocation().getLongitude());
                Utilities utilities = new Utilities();
                // Records the raw Location through Utilities before the caller is notified.
                utilities.setLastTrackedLocation(locationResult.getLastLocation());

                requestCallback.onNewLocationAvailable(new com.ralrarel.scaan.utilities.SingleLocationProvider.GPSCoordinates(locationResult));
                // Unregistering this callback makes the request single-shot despite the repeating
                // interval.
                fusedLocationProviderClient.removeLocationUpdates(this);
            }

            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                Log.d(TAG, "onLocationAvailability called locationAvailability = " + locationAvailability.isLocationAvailable());
                // Only an unavailable report acts; an available one is just logged and updates
                // continue.
                if(!locationAvailability.isLocationAvailable()) {
                    if(callNotAnswered) {
                        requestCallback.onNewLocationAvailable(null);
                    }
                    // Updates stop once location is reported unavailable.
                    fusedLocationProviderClient.removeLocationUpdates(this);
                }
            }
        };
        // Results are delivered on the main looper, so the flag and callback run on the main
        // thread whatever thread started the request.
        fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
    }

    /**
     * Checks that every requested permission is granted.
     *
     * @param p - permissions required/requested
     * @return false if any permission is denied
     */
    private boolean hasPermission(List<String> p) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : p) {
                // One denied permission fails the whole check, so both fine and coarse location
                // must be granted.
                if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                    return false;
                }
            }

            return true;
        } else return true;
    }

    /**
     * See if Google Play services are available.
     *
     * @return true if Google Play services are available
     */
    private boolean isGoogleApiClientEnabled() {
        int resultCode = GoogleApiAvailability
                .getInstance()
                .isGooglePlayServicesAvailable(context);

        // 0 equals ConnectionResult.SUCCESS; every other status, such as an update being required,
        // counts as unavailable.
        if (resultCode == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @return - true if not in Airplane Mode
     */
    private boolean isAirplaneModeOff() {
        // The setting defaults to 0 when absent; any non-zero value means airplane mode is on, so
        // this returns true only for 0.
        return !(Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0);
    }
}
