package com.ralrarel.scaan.LocationTracking;

import android.Manifest.permission;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.ralrarel.scaan.controller.MyApplication;
import com.ralrarel.scaan.dto.rest.send.TrackingWrapperDTO;
import com.ralrarel.scaan.rest.CallResponse;
import com.ralrarel.scaan.rest.ErrorResponseDTO;
import com.ralrarel.scaan.services.WebAPIService;
import com.ralrarel.scaan.utilities.NetworkStats;
import com.ralrarel.scaan.utilities.Utilities;

import java.util.List;

/**
 * Retrieve and send users lost known location using web service.
 */
public class LocationServiceNew extends Service implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private static final String TAG = LocationService.class.getSimpleName();
    private boolean currentlyProcessingLocation = false;
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    private WebAPIService webAPIService;
    private Utilities utilities;

    /**
     * Initialize the web service.
     */
    public void onCreate() {
        super.onCreate();
        // Created once per instance and reused for every upload.
        webAPIService = new WebAPIService();

        // From Android 8.0 a started service must promote itself to the foreground. "SCAAN_ID" has
        // to match a registered channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(1,
                    new NotificationCompat.Builder(MyApplication.getInstance(), "SCAAN_ID").build());
        }
    }

    /**
     * Allows the application components to start the service
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Set here and cleared when updates stop or the connection fails. While it is set,
        // repeated starts do not build a second client.
        if (!this.currentlyProcessingLocation) {
            this.currentlyProcessingLocation = true;
            utilities = new Utilities();
            startTracking();
        }

        // A killed service is not recreated; tracking resumes only on a new start.
        return START_NOT_STICKY;
    }

    /**
     * Get the last known Users location
     */
    private void startTracking() {
        // With airplane mode on, no fix is attempted and the service stops.
        if (isAirplaneModeOff()) {
            Log.i(TAG, "GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) = " + (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS));
            if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
                googleApiClient = new GoogleApiClient.Builder(this)
                        .addApi(LocationServices.API)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this).build();

                if (!googleApiClient.isConnected() || !googleApiClient.isConnecting()) {
                    googleApiClient.connect();
                }
            } else {
                Log.e(TAG, "unable to connect to google play services.");
            }
        } else {
            stopSelf();
        }
    }

    public boolean isAirplaneModeOff() {
        // A missing setting defaults to 0 and counts as off.
        return Settings.Global.getInt(MyApplication.getInstance().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 0;
    }

    /**
     * Stop the service
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
    }

    /**
     * @param location the last known location of the users
     * @implNote This Method is called when the user's location has been change
     * Stop location update and send to server
     * accuracy mean that lower value are more accurate.
     */
    @Override
    public void onLocationChanged(Location location) {
        // Accuracy is a radius in metres; fixes of 500 m or worse are skipped. A fix without
        // accuracy reports 0.0 and passes.
        if (location != null && location.getAccuracy() < 500.0f) {
            // Stopping first means only one fix per run is queued.
            stopLocationUpdates();
            sendToServer(location);
        }
    }

    /**
     * Stop location tracking and Google API client
     */
    private void stopLocationUpdates() {
        if (googleApiClient != null && googleApiClient.isConnected()) {
            currentlyProcessingLocation = false;
            googleApiClient.disconnect();
            Log.i(TAG, "stopped tracking");
        }
    }

    /**
     * Get best accuracy location using high accuracy power.
     *
     * @implNote onConnected method will be called if Android Google Play Services connects to its Google Location Service.
     */
    @Override
    public void onConnected(Bundle dataBundle) {
        Log.d(TAG, "onConnected");

        locationRequest = LocationRequest.create();
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Both permissions are required. Otherwise no updates are requested and nothing here stops
        // the service.
        if (ActivityCompat.checkSelfPermission(this, permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
    }

    /**
     * Triggered if a connection to Google Play services cannot be established.
     *
     * @param result Connection result with error message
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.e(TAG, "onConnectionFailed");
        stopLocationUpdates();
        currentlyProcessingLocation = false;
        stopSelf();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.e(TAG, "GoogleApiClient connection has been suspend");
    }

    /**
     * Stores the location and sends all stored locations to the server when a network is available;
     * otherwise they are kept for a later attempt.
     *
     * @param location the last known info
     */
    private void sendToServer(Location location) {
        if (location != null) {
            // (0, 0) is treated as no fix and is neither saved nor queued.
            if (location.getLongitude() != 0 || location.getLatitude() != 0) {
                saveLastKnownLocation(location.getLongitude(), location.getLatitude());

                // Holds fixes kept from earlier runs that were offline or failed. The new fix is
                // appended and the whole batch is sent together.
                List<NetworkStats> networkStats = utilities.getStoredGeoLocations();

                networkStats.add(new NetworkStats().getNetworkInfo(location.getLongitude(), location.getLatitude(),
                        location.getAccuracy(), location.getBearing(), location.getSpeed()));

                // Only Wi-Fi and mobile count as a network. Without one, the batch including this
                // fix is stored for the next run.
                if (isNetworkAvailable())
                    webAPIService.postGeoLocation(new TrackingWrapperDTO(networkStats), new CallResponse<Void>(null, false, false) {
                        @Override
                        public void onSuccess(Void response) {
                            // The queue is cleared only after a successful upload.
                            utilities.clearGeoLocations();
                        }

                        @Override
                        public boolean onError(int responseCode, ErrorResponseDTO errorResponse) {
                            // On failure the whole batch, including this fix, is written back so
                            // the next run retries it.
                            utilities.setGeoLocations(networkStats);
                            return true;
                        }
                    });
                else utilities.setGeoLocations(networkStats);
            }
        }
        // Runs right after the upload is issued and does not wait for its callbacks.
        stopSelf();
    }

    private void saveLastKnownLocation(double longitude, double latitude) {
        utilities.saveLocation(latitude, longitude);
    }

    /**
     * Returns a Boolean indicating whether the device currently has an internet connection
     *
     * @return boolean
     */
    public boolean isNetworkAvailable() {
        // Any failure reading connectivity is reported as no network, so the batch is stored
        // instead of sent.
        try {
            final int[] mTypes = new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE};
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            for (int netType : mTypes) {
                NetworkInfo activeNetwork = connectivityManager.getNetworkInfo(netType);
                if (activeNetwork != null && activeNetwork.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service runs only through start commands.
        return null;
    }
}
