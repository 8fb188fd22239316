/*
 * Finds one device location through the platform LocationManager by walking a fallback chain. It
 * tries a fine-accuracy single update, then a coarse one, then the most accurate recent cached fix
 * from any enabled provider, and finally answers null. The action field records the current step
 * and useNextProvider advances it; the listener and timeout runnable built in the constructor call
 * it when a provider is disabled or stays silent too long. Each live request arms a Handler
 * timeout that a delivered fix cancels. The listener relies on the callback and timeoutHandler
 * fields, which are only set once requestSingleUpdate has started a request.
 */
package com.ralrarel.scaan.utilities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailability;
import com.ralrarel.scaan.configuration.Config;
import com.ralrarel.scaan.controller.MyApplication;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SingleLocationProvider2 {
    private static final String TAG = SingleLocationProvider2.class.getSimpleName();
    /**
     * Steps of the fallback chain; NONE means no request is running.
     */
    enum Action {NONE, NETWORK, GPS, LAST_KNOWN}

    private Action action = Action.NONE;
    private Context context;
    private LocationListener locationListener;
    private Runnable runner;
    private LocationManager locationManager;
    private Handler timeoutHandler;
    /**
     * Milliseconds to wait before moving on: 6000 ms (6 s) for a network fix and 12000 ms (12 s)
     * for a GPS fix.
     */
    private final int NETWORK_LOCATION_TIMEOUT = 6000;
    private final int GPS_LOCATION_TIMEOUT = 12000;
    /**
     * Cached fixes whose reported accuracy radius is 1000 m or more are ignored by
     * getLastKnownLocation.
     */
    private final float MAX_ACCURACY_METRES = 1000;
    private CallBack callback;

    /**
     * Both fine and coarse location must be granted for hasPermission to pass.
     */
    private ArrayList<String> permissions = new ArrayList<String>() {
        {
            add(android.Manifest.permission.ACCESS_FINE_LOCATION);
            add(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    };

    public SingleLocationProvider2() {
        this.context = MyApplication.getAppContext();
        locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                Log.d(TAG, "Location obtained");
                // A live fix ends the chain by clearing updates and the pending timeout, but
                // action is left at GPS or NETWORK; the reset in requestSingleUpdate handles that
                // on the next call.
                callback.onNewLocationAvailable(new GPSCoordinates(location));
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
                // A provider switched off mid-request skips straight to the next step instead of
                // waiting for the timeout.
                Log.d(TAG, action.name() + " provider disabled");
                locationManager.removeUpdates(this);
                timeoutHandler.removeCallbacks(runner);
                useNextProvider();
            }
        };

        runner = new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "Call cancelled by timer");
                // Stops the unanswered request before advancing, so a late fix from it cannot
                // reach the callback after the next step has started.
                locationManager.removeUpdates(locationListener);
                timeoutHandler.removeCallbacks(this);
                useNextProvider();
            }
        };
    }

    public void requestSingleUpdate(CallBack callback) {
        this.callback = callback;

        // Cancels a chain still in progress, or one left at GPS or NETWORK after a fix, so the new
        // request restarts at GPS; timeoutHandler stays null until a live request has armed it,
        // and then there is nothing to cancel.
        if (action != Action.NONE && timeoutHandler != null) {
            action = Action.NONE;
            timeoutHandler.removeCallbacks(runner);
            locationManager.removeUpdates(locationListener);
        }

        // Any failing precondition answers null at once and never enters the chain.
        if (isAirplaneModeOff() && hasPermission(permissions) && isGoogleApiClientEnabled()) {
            useNextProvider();
        } else {
            Log.d(TAG, "Unable to provide a location (Airplane Mode or Permissions issue)");
            callback.onNewLocationAvailable(null);
        }
    }

    /**
     * Order is NONE → GPS → NETWORK → LAST_KNOWN → NONE; e.g. with GPS disabled and the network
     * silent, GPS is skipped, NETWORK times out after 6 s, the cached search runs, then null if
     * nothing qualifies.
     */
    private void useNextProvider() {
        switch (action){
            case NONE:
                action = Action.GPS;
                Log.d(TAG, "Requesting a GPS location");
                getGpsLocation();
                break;
            case GPS:
                action = Action.NETWORK;
                Log.d(TAG, "Requesting a network location");
                getNetworkLocation();
                break;
            case NETWORK:
                action = Action.LAST_KNOWN;
                Log.d(TAG, "Requesting a last known location");
                getLastKnownLocation();
                break;
            case LAST_KNOWN:
                action = Action.NONE;
                Log.d(TAG, "Unable to provide a location");
                callback.onNewLocationAvailable(null);
                break;
        }
    }

    /**
     * Start a timeout after which the next provider is tried, then request a
     * single fine-accuracy update from LocationManager.
     */
    @SuppressLint("MissingPermission")
    private void getGpsLocation() {
        action = Action.GPS;
        if(isGpsEnabled()) {
            // new Handler() binds to the calling thread's Looper, so the timeout runs on whichever
            // thread started this step.
            timeoutHandler = new Handler();
            timeoutHandler.postDelayed(runner,GPS_LOCATION_TIMEOUT);

            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);

            Log.d(TAG, "Requesting gps location");
            // Criteria lets LocationManager pick a provider that matches fine accuracy; the fix is
            // delivered on the main looper.
            locationManager.requestSingleUpdate(criteria, locationListener, Looper.getMainLooper());
        } else {
            // A disabled GPS provider falls through to the network step without arming a timeout.
            useNextProvider();
        }
    }

    @SuppressLint("MissingPermission")
    private void getNetworkLocation() {
        if(isNetworkLocationEnabled()){
            timeoutHandler = new Handler();
            timeoutHandler.postDelayed(runner,NETWORK_LOCATION_TIMEOUT);

            action = Action.NETWORK;
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            Log.d(TAG, "Requesting network location");
            locationManager.requestSingleUpdate(criteria, locationListener, Looper.getMainLooper());
        } else {
            useNextProvider();
        }
    }

    @SuppressLint("MissingPermission")
    private void getLastKnownLocation() {
        Location betterLocation = null;
        Location lastKnownLocation;

        // getProviders(true) lists only enabled providers; each one is still checked again below
        // before its cached fix is read.
        List<String> enabledProviders = locationManager.getProviders(true);
        Date date = new Date();
        long timeNow = date.getTime();

        // Maximum age of a usable last known location
        long timeAllowedAgo = Config.locationValidForMinutes*60*1000;

        for(String provider : enabledProviders) {
            if(locationManager.isProviderEnabled(provider)) {
                lastKnownLocation = locationManager.getLastKnownLocation(provider);

                // Null fixes and fixes at least Config.locationValidForMinutes × 60000 ms old are
                // skipped; e.g. a 5-minute setting gives 300000 ms, so a fix exactly 300000 ms old
                // is rejected.
                if(lastKnownLocation == null || timeNow - lastKnownLocation.getTime() >= timeAllowedAgo) {
                    continue;
                }

                // Got a location so see if it is better than the last assigned 'better location' and set it so
                if(lastKnownLocation.getAccuracy() < MAX_ACCURACY_METRES) {
                    // Keeps the smallest accuracy radius among qualifying fixes: with fixes of 40
                    // m, 15 m and 1200 m, the 1200 m one fails the 1000 m cap and the 15 m one
                    // wins.
                    if (betterLocation == null || lastKnownLocation.getAccuracy() < betterLocation.getAccuracy()) {
                        betterLocation = lastKnownLocation;
                    }
                }
            }
        }

        if(betterLocation == null) {
            // No usable cached fix advances from LAST_KNOWN to NONE, which answers null.
            useNextProvider();
        } else {
            Log.d(TAG, "Location obtained");

            // Reset before the callback so a request issued from inside it starts a fresh chain.
            action = Action.NONE;
            callback.onNewLocationAvailable(new GPSCoordinates(betterLocation));
        }
    }

    private boolean isNetworkLocationEnabled() {
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    private boolean isGpsEnabled() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private boolean isAirplaneModeOff() {
        return !(Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0);
    }

    private boolean hasPermission(List<String> p) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for(String permission: p) {
                if(context.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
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

        if (resultCode == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Interface to return the GPS longitude and latitude.
     */
    public interface CallBack {
        public void onNewLocationAvailable(GPSCoordinates location);
    }

    public class GPSCoordinates {
        public float longitude;
        public float latitude;

        /**
         * Needs a non-null Location; the doubles are narrowed to float.
         */
        GPSCoordinates(Location location) {
            longitude = (float) location.getLongitude();
            latitude = (float) location.getLatitude();
        }
    }
}
