/*
 * Fetches one location for an Activity through a fallback chain: a coarse single update from the
 * platform network provider, then a fine GPS one, then the fused provider's last location, with
 * null sent to the callback when nothing usable is found. requestSingleUpdate rebuilds the
 * listener and timeout runnable, checks permissions and starts the chain. nextAction tracks the
 * step, and callNextAction advances it whenever a request times out, its provider is disabled, or
 * its preconditions fail. Live requests arm a Handler timeout that a delivered fix cancels. When
 * GPS is off, a dialog on the activity also offers the user the location settings screen.
 */
package com.ralrarel.scaan.utilities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.configuration.Config;
import com.ralrarel.scaan.controller.MyApplication;
import com.ralrarel.scaan.helpersUI.DialogHelper;

import java.util.Date;

/*
 * Super simple library to fetch the current location for a requested activity
 *
 * Do not use this if:
 *      - You need constant updates
 *      - Need a high accuracy location
 *
 * How to use:
 *      - SingleShotLocationProvider.requestSingleUpdate(activity to open a dialog for gps, if required
 *                                  location callback using the lambda expression for the callback)
 */
public class SingleShotLocationProvider {
    private static final String TAG = SingleShotLocationProvider.class.getSimpleName();

    private Activity activity;
    private LocationListener locationListener;
    private Runnable runner;
    private LocationManager locationManager;
    private Handler timeoutHandler;
    private Action nextAction = Action.NONE;
    private LocationCallback callback;

    /**
     * Milliseconds before giving up on a step: 4000 ms for the network provider, 10000 ms for GPS.
     */
    private int networkLocationTimeOut = 4000;
    private int gpsLocationTimeOut = 10000;

    private FusedLocationProviderClient fusedLocationProviderClient;

    /**
     * Requests a single location, trying the network provider, then GPS, then
     * the fused provider's last known location.
     */
    public void requestSingleUpdate(Activity activity, final LocationCallback callback) {
        this.activity = activity;
        locationManager = (LocationManager)activity.getSystemService(Context.LOCATION_SERVICE);
        // The fused client is bound to the application instance, while dialogs, system services
        // and task listeners use the activity.
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(MyApplication.getInstance());

        this.callback = callback;
        // A fresh listener is built per call; it reads the callback through the outer instance, so
        // answers go to the callback stored by the most recent request.
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                Log.d(TAG, "Location obtained from " + nextAction.name());
                // Fix delivered: stop updates and cancel the pending timeout so the chain does not
                // advance.
                SingleShotLocationProvider.this.callback.onNewLocationAvailable(new GPSCoordinates(location));
                locationManager.removeUpdates(this);
                timeoutHandler.removeCallbacks(runner);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
                // Provider turned off mid-request: advance immediately instead of waiting for the
                // timeout.
                Log.d(TAG, nextAction.name() + " provider disabled");
                locationManager.removeUpdates(this);
                timeoutHandler.removeCallbacks(runner);
                callNextAction();
            }
        };

        runner = new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "Call cancelled by timer");
                // Cancels the unanswered request before advancing so a late fix cannot also reach
                // the callback.
                locationManager.removeUpdates(locationListener);
                timeoutHandler.removeCallbacks(this);
                callNextAction();
            }
        };

        // Null is returned only when neither fine nor coarse location is granted; either one alone
        // lets the chain run.
        if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ) {
            this.callback.onNewLocationAvailable(null);
        } else if (locationManager == null) {
            getLastKnownLocation();
        } else {
            // Reset so callNextAction starts at the network step even after an earlier request.
            nextAction = Action.NONE;
            callNextAction();
        }
    }

    /**
     * Callback to return the latitude and longitude coordinate of the
     * current location.
     */
    public interface LocationCallback {
        void onNewLocationAvailable(GPSCoordinates location);
    }

    public class GPSCoordinates {
        public float longitude;
        public float latitude;

        GPSCoordinates(Location location) {
            longitude = (float) location.getLongitude();
            latitude = (float) location.getLatitude();
        }
    }

    private enum Action {
        NONE, NETWORK, GPS, LAST_KNOWN
    }

    private void callNextAction() {
        // Order is NONE → NETWORK → GPS → LAST_KNOWN; there is no LAST_KNOWN case, so a call in
        // that state does nothing and the fused task's listeners give the final answer.
        switch (nextAction){
            case NONE:
                nextAction = Action.NETWORK;
                Log.d(TAG, "Requesting a network location");
                getNetworkLocation();
                break;
            case NETWORK:
                nextAction = Action.GPS;
                Log.d(TAG, "Requesting a GPS location");
                getGPSLocation();
                break;
            case GPS:
                nextAction = Action.LAST_KNOWN;
                Log.d(TAG, "Requesting last known location");
                getLastKnownLocation();
                break;
        }
    }

    @SuppressLint("MissingPermission")
    private void getNetworkLocation() {
        // The network step needs the provider enabled, a connected active network and airplane
        // mode off; if any is missing the chain moves on to GPS without a timeout.
        if(locationManager.isProviderEnabled( LocationManager.NETWORK_PROVIDER ) && networkAvailable() && isAirplaneModeOff()) {
            timeoutHandler = new Handler();
            timeoutHandler.postDelayed(runner,networkLocationTimeOut);

            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            Log.d(TAG, "Requesting network location");
            // A null Looper makes LocationManager deliver on the calling thread's Looper, the same
            // thread the timeout Handler was bound to.
            locationManager.requestSingleUpdate(criteria, locationListener, null);
        } else {
            Log.d(TAG, "Not possible to requesting network location calling next action");
            callNextAction();
        }
    }

    @SuppressLint("MissingPermission")
    private void getGPSLocation() {
        // With GPS off the chain moves on to the last-known step first, then the dialog offers to
        // open the location source settings.
        if(!locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER )) {
            Log.d(TAG, "Not possible to requesting gps location calling next action");
            callNextAction();
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.DialogConfirm(activity, activity.getString(R.string.dialog_message_gps_title),
                    activity.getString(R.string.dialog_message_gps_required),
                    (dialog, which) -> activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            );
        }
        else {
            // new Handler() binds to the calling thread's Looper.
            timeoutHandler = new Handler();
            timeoutHandler.postDelayed(runner,gpsLocationTimeOut);

            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            Log.d(TAG, "Requesting gps location");
            locationManager.requestSingleUpdate(criteria, locationListener, null);
        }
    }

    /**
     * Uses the fused provider's last location; a missing or outdated location
     * is reported to the callback as null.
     */
    @SuppressLint("MissingPermission")
    private void getLastKnownLocation() {
        // Success and failure listeners are activity-scoped, so they are removed if the activity
        // stops; the cancel listener is not scoped.
        fusedLocationProviderClient.getLastLocation().addOnSuccessListener(activity, location -> {
            // Missing and stale locations both answer null, so success, failure and cancellation
            // each send an answer to the callback.
            if(location == null || locationOlderThanInMins(location, Config.locationValidForMinutes)) {
                Log.d(TAG, "No last known location obtained");
                callback.onNewLocationAvailable(null);
            } else {
                Log.d(TAG, "Last known location obtained");
                callback.onNewLocationAvailable(new GPSCoordinates(location));
            }
        }).addOnFailureListener(activity, e -> {
            Log.d(TAG, "Last known location failed");
            callback.onNewLocationAvailable(null);
        }).addOnCanceledListener(() -> {
            Log.d(TAG, "Last known location cancelled");
            callback.onNewLocationAvailable(null);
        });
    }

    /**
     * @param location an object of type Location
     * @param minutesOld maximum period since location last updated
     * @return true if a location is older than the minutes passed as a parameter
     */
    private boolean locationOlderThanInMins(Location location, int minutesOld) {
        // Holds the current time in milliseconds, not an age.
        Long milliSecsAgo = new Date().getTime();
        Long minuteAllowed = Long.valueOf(minutesOld*60*1000);

        // Strictly greater: with minutesOld 5 the limit is 300000 ms, so a fix exactly 300000 ms
        // old still counts as fresh.
        return (milliSecsAgo - location.getTime()) > minuteAllowed;
    }

    private boolean networkAvailable() {
        ConnectivityManager connectMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A missing connectivity service counts as no network.
        if (connectMgr == null) {
            return false;
        }

        NetworkInfo networkInfo = connectMgr.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no default network is active, which also counts
        // as unavailable.
        return networkInfo != null && networkInfo.isConnected();
	}

    private boolean isAirplaneModeOff() {
        // Any non-zero airplane setting counts as on; an absent setting defaults to 0, i.e. off.
        return !(Settings.Global.getInt(activity.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0);
    }
}
