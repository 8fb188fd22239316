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
import com.ralrarel.scaan.Repository.EmergencyContactsRepository;
import com.ralrarel.scaan.controller.MyApplication;
import com.ralrarel.scaan.dto.rest.receive.FallbackDTO;
import com.ralrarel.scaan.dto.rest.receive.ICEStatusDTO;
import com.ralrarel.scaan.rest.APICallBack;
import com.ralrarel.scaan.rest.CallResponse;
import com.ralrarel.scaan.rest.ErrorResponseDTO;
import com.ralrarel.scaan.services.WebAPIService;
import com.ralrarel.scaan.utilities.TimeStamp;
import com.ralrarel.scaan.utilities.Utilities;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Retrieve and send users lost known location using web service.
 */
public class LocationService extends Service implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Log tag for every message from this service.
     */
    private static final String TAG = LocationService.class.getSimpleName();
    /**
     * Set on the first start command and cleared when updates stop or the connection fails. While
     * it is set, repeated start commands do not build a second client. If Play Services is
     * unavailable, nothing clears it for the life of this instance.
     */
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
        webAPIService = new WebAPIService();

        // From Android 8.0 a started service must promote itself to the foreground, and the
        // notification needs a channel id. "SCAAN_ID" has to match a channel the app registers.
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
        if (!this.currentlyProcessingLocation) {
            this.currentlyProcessingLocation = true;
            // Created here rather than in onCreate, so sendToServer and its callbacks depend on a
            // start command having run first.
            utilities = new Utilities();
            startTracking();
        }

        // If the system kills the service it is not recreated. Tracking resumes only on a new
        // start request.
        return START_NOT_STICKY;
    }

    /**
     * Get the last known Users location
     */
    private void startTracking() {
        // With airplane mode on, no fix is attempted and the service stops at once.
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

    /**
     * The setting reads 1 when airplane mode is on. A missing value defaults to 0 and counts as
     * off.
     */
    public boolean isAirplaneModeOff() {
        return Settings.Global.getInt(MyApplication.getInstance().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 0;
    }

    /**
     * Stop the service
     */
    @Override
    public void onDestroy() {
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            }
            googleApiClient.disconnect();
        }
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
        // Accuracy is a radius in metres, so fixes of 500 m or worse are ignored and updates keep
        // arriving. A fix without accuracy reports 0.0 and passes this check.
        if (location != null && location.getAccuracy() < 500.0f) {
            // Updates stop before sending, so only the first accurate fix is uploaded.
            stopLocationUpdates();
            sendToServer(location);
        }
    }

    /**
     * Stop location tracking and Google API client
     */
    private void stopLocationUpdates() {
        // The flag is reset only when the client is connected.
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

        // Asks for a fix every 1000 ms at high accuracy until one passes the accuracy filter.
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Both permissions are required. If either is missing, no updates are requested and
        // nothing here stops the service.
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
     * Sends the location to the server when a network is available and refreshes the emergency contacts.
     *
     * @param location the last known info
     */
    private void sendToServer(Location location) {

        // Only Wi-Fi and mobile count. Any other transport is treated as no network, and the
        // service stops without sending.
        if (isNetworkAvailable(LocationService.this, new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE})) {
            if (location != null) {
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();
                // (0, 0) is treated as no fix. A location exactly there is neither saved nor
                // posted.
                if (location.getLongitude() != 0 || location.getLatitude() != 0) {
                    saveLastKnownLocation(longitude, latitude);
                    webAPIService.postLocation(Double.toString(latitude), Double.toString(longitude),
                            TimeStamp.getUTCDateTimeAsString(), new CallResponse<ICEStatusDTO>(null, true, false) {
                                @Override
                                public void onSuccess(ICEStatusDTO iceStatus) {
                                    FallbackDTO fallbackContact = iceStatus.getFallback();
                                    // The fallback numbers are changed only when the response
                                    // carries them.
                                    if (fallbackContact != null)
                                        utilities.setSMSFallBackNumbers(fallbackContact.getGlobal(), fallbackContact.getLocal());
                                }

                                @Override
                                public boolean onError(int responseCode, ErrorResponseDTO errorResponse) {
                                    // Errors are not retried here. Only the locally saved copy of
                                    // this fix remains.
                                    return true;
                                }
                            });
                }
            }

            // Contacts refresh whenever a network is up, even if no location was posted.
            new EmergencyContactsRepository(webAPIService).updateContacts(new APICallBack<ObjectUtils.Null>() {
            });
        }
        // Runs right after the calls are issued and does not wait for their callbacks.
        stopSelf();
    }

    private void saveLastKnownLocation(double longitude, double latitude) {
        utilities.saveLocation(latitude, longitude);
    }

    /**
     * Returns a Boolean indicating whether the device currently has an internet connection
     *
     * @param context         context used to get the connectivity service
     * @param connectionTypes network types to check
     * @return boolean
     */

    public static boolean isNetworkAvailable(Context context, int[] connectionTypes) {
        // Any failure reading connectivity, including a missing service, is reported as no
        // network.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // An empty type array always returns false.
            for (int connectionType : connectionTypes) {
                NetworkInfo activeNetwork = connectivityManager.getNetworkInfo(connectionType);
                if (activeNetwork != null && activeNetwork.getState() == NetworkInfo.State.CONNECTED) {
                	return true;
                }
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only through start commands.
        return null;
    }
}
