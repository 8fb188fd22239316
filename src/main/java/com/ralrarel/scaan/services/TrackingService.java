/*
 * Foreground service that, while tracking is on, receives a high-accuracy location every 15
 * minutes, saves it and posts it to the server, then refreshes emergency contacts. Callers steer
 * it with an int COMMAND_ACTION extra: start, stop, status request or internal auto-start. Success
 * and failure of each command are reported as status codes 4 or 5 on a local broadcast. The
 * tracking flag is persisted through Utilities so an auto-start can resume tracking, and onDestroy
 * asks a receiver to restart the service when it dies while still tracking. Location callbacks run
 * on the main looper, so server updates start there.
 */
package com.ralrarel.scaan.services;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.Repository.EmergencyContactsRepository;
import com.ralrarel.scaan.controller.MyApplication;
import com.ralrarel.scaan.dto.rest.receive.FallbackDTO;
import com.ralrarel.scaan.dto.rest.receive.ICEStatusDTO;
import com.ralrarel.scaan.receiver.TrackingServiceRestart;
import com.ralrarel.scaan.rest.APICallBack;
import com.ralrarel.scaan.rest.CallResponse;
import com.ralrarel.scaan.rest.ErrorResponseDTO;
import com.ralrarel.scaan.utilities.TimeStamp;
import com.ralrarel.scaan.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

public class TrackingService extends Service {

	private static final String TAG = "TrackingService";
	/**
	 * 15 minutes in milliseconds, 900000; the fastest interval is the same, so updates never
	 * arrive more often.
	 */
	private static final long UPDATE_INTERVAL = 15 * 60 * 1000;
	private static final long FASTEST_INTERVAL = 15 * 60 * 1000;

	private Utilities util;

	private FusedLocationProviderClient fusedLocationProviderClient;
	private Notification notification;
	private static final int NOTIFICATION_ID = 1;
	// 4 = tracking, 5 = not tracking
	private int serviceStatus = 5;

	private ArrayList<String> permissions = new ArrayList<>();

	private LocationCallback locationCallback;

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Built once in onCreate so each onStartCommand can reuse it for startForeground.
		notification = new NotificationCompat.Builder(this, "SCAAN_TRACKING")
				.setContentText(getString(R.string.notification_tracking_service))
				.setSmallIcon(R.drawable.notification_icon)
				.setColor(ContextCompat.getColor(this, R.color.scaanBlue))
				.setPriority(NotificationCompat.PRIORITY_LOW)
				.setGroup("TRACKING_GROUP")
				.build();
		permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
		permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
		util = new Utilities();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Called on every start, before handling the command, so the service is in the foreground
		// even when it then stops itself.
		startForeground(NOTIFICATION_ID, notification);

		if (intent != null && intent.hasExtra("COMMAND_ACTION")) {
			// The default 6 applies only when the extra is present but not an int; codes 2, 4 and
			// 5 and any other value do nothing.
			switch (intent.getIntExtra("COMMAND_ACTION", 6)) {
				case 0: // start command
					startTracking();
					break;
				case 1: // stop command
					stopTracking();
					break;
				case 3: // status request
					// A pending shutdown-while-tracking flag is cleared and tracking restarted
					// before the status is reported.
					if (util.getWasShutDownWhileTracking()) {
						util.setShutDownWhileTracking(false);
						startTracking();
					}
					notifyUI(serviceStatus);
					// When not tracking, the service was started only to answer the query, so it
					// stops itself.
					if (serviceStatus == 5) {
						stopSelf();
					}
					break;
				case 6: // internal auto start
					// Resumes tracking only if the persisted tracking flag is true.
					if (util.getTrackingStatus())
						startTracking();
					else
						stopSelf();
					break;
			}
		} else {
			// A null intent is what a START_STICKY restart delivers; the service stays only if it
			// is already tracking.
			if (serviceStatus == 5)
				stopSelf();
		}

		return START_STICKY;
	}

	private void startTracking() {
		// Each failed precondition reports the current status unchanged, so a running session is
		// not ended by a failed restart.
		if (hasPermission(permissions)) {
			if (isGoogleApiClientEnabled()) {
				if (isLocationEnabled())
					setupTracking();
				else {
					Log.d(TAG, "Location services is not available");
					notifyUI(serviceStatus);
				}
			} else {
				Log.d(TAG, "No GoogleApiClient");
				notifyUI(serviceStatus);
			}
		} else {
			Log.d(TAG, "No Permissions");
			notifyUI(serviceStatus);
		}

	}

	@SuppressLint("MissingPermission")
	private void setupTracking() {
		Log.d(TAG, "Starting tracking");
		LocationRequest locationRequest = new LocationRequest();
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		locationRequest.setInterval(UPDATE_INTERVAL);
		locationRequest.setFastestInterval(FASTEST_INTERVAL);
		// Removes the previous callback first so repeated start commands leave only one active
		// location subscription.
		if (locationCallback != null && fusedLocationProviderClient != null)
			fusedLocationProviderClient.removeLocationUpdates(locationCallback);
		fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(MyApplication.getInstance());

		locationCallback = new LocationCallback() {
			@Override
			public void onLocationResult(LocationResult locationResult) {
				super.onLocationResult(locationResult);
				updateServer(locationResult.getLastLocation());
			}

			@Override
			public void onLocationAvailability(LocationAvailability locationAvailability) {
				super.onLocationAvailability(locationAvailability);
			}
		};

		// Callbacks are delivered on the main looper, so updateServer runs on the main thread.
		fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());

		// Status and persisted flag change only after the request is made; case 6 and other
		// callers read the persisted flag.
		serviceStatus = 4;
		util.setTrackingStatus(true);
		notifyUI(serviceStatus);
	}

	private void updateServer(Location lastLocation) {
		// The location is stored locally before the network checks, so it is kept even when
		// offline.
		util.setLastTrackedLocation(lastLocation);
		int[] networkTypes = {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE};
		// Needs airplane mode off and either Wi-Fi or mobile data connected.
		if (isAirplaneModeOff() && isNetworkAvailable(networkTypes) && lastLocation != null) {
			WebAPIService webAPIService = new WebAPIService();
			double longitude = lastLocation.getLongitude();
			double latitude = lastLocation.getLatitude();
			// Exactly (0, 0) is treated as no fix and not posted; for example latitude 0 with
			// longitude 12 is still sent.
			if (lastLocation.getLongitude() != 0 || lastLocation.getLatitude() != 0) {
				saveLastKnownLocation(longitude, latitude);
				webAPIService.postLocation(Double.toString(latitude),
						Double.toString(longitude), TimeStamp.getUTCDateTimeAsString(),
						new CallResponse<ICEStatusDTO>(null, true, false) {
							@Override
							public void onSuccess(ICEStatusDTO iceStatus) {
								Log.d(TAG, "Server Updated");
								// The server reply may carry fallback SMS numbers and the server's
								// view of the location, stored as "location, countryCode".
								FallbackDTO fallbackDTO = iceStatus.getFallback();
								if (fallbackDTO != null) {
									util.setSMSFallBackNumbers(fallbackDTO.getGlobal(),
											fallbackDTO.getLocal());
								}
								if (iceStatus.getLocation() != null)
									util.setLastServerLocation(iceStatus.getLocation() + ", "
											+ iceStatus.getCountryCode(), iceStatus.getLastLocatedTime(),
											iceStatus.getCountryCode());
							}

							@Override
							public boolean onError(int action, ErrorResponseDTO errorResponse) {
								return true;
							}
						});
			}
			// Contacts are refreshed on every connected update, including when the coordinates
			// were skipped.
			EmergencyContactsRepository repo = new EmergencyContactsRepository(webAPIService);
			repo.updateContacts(new APICallBack<ObjectUtils.Null>() {
			});

		}

	}

	private void saveLastKnownLocation(double longitude, double latitude) {
		Log.d(TAG, "Tracked location lat = " + latitude + ", long = "
				+ longitude + " Time : " + TimeStamp.getUTCDateTimeAsString());
		util.saveLocation(latitude, longitude);
	}

	private boolean isNetworkAvailable(int[] networkTypes) {
		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			// Returns true at the first listed type that is connected; any exception while
			// checking counts as no network.
			for (int type : networkTypes) {
				NetworkInfo ni = cm.getNetworkInfo(type);
				if (ni != null) {
					if (ni.getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	private void stopTracking() {
		Log.d(TAG, "Stopping tracking");
		try {
			if (locationCallback != null && fusedLocationProviderClient != null)
				fusedLocationProviderClient.removeLocationUpdates(locationCallback);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Status is set to 5 before stopSelf so onDestroy does not send the restart broadcast.
		serviceStatus = 5;
		util.setTrackingStatus(false);
		stopSelf();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (locationCallback != null && fusedLocationProviderClient != null)
			fusedLocationProviderClient.removeLocationUpdates(locationCallback);
		// Listeners get status 5 on every destroy, whatever the previous state.
		notifyUI(5);
		//Restart service in case of unknown exit
		if (serviceStatus == 4) {
			// Reached only when tracking was still on, meaning no stop command preceded the
			// destroy.
			final Intent broadcastIntent = new Intent(this, TrackingServiceRestart.class);
			sendBroadcast(broadcastIntent);
		}
		stopForeground(true);
	}

	private void notifyUI(int serviceStatus) {
		// Other components filter on this action and read the 4 or 5 code from EVENT_NOTIFICATION.
		Intent Mintent = new Intent();
		Mintent.setAction("com.ralrarel.scaan.Tracking_service_Messages");
		Mintent.putExtra("EVENT_NOTIFICATION", serviceStatus);
		LocalBroadcastManager.getInstance(this).sendBroadcast(Mintent);
	}

	private boolean hasPermission(List<String> permissions) {
		// Both location permissions must be granted; below Android M they always count as granted.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			for (String permission : permissions) {
				if (checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
					return false;
				}
			}
		}
		return true;
	}

	private boolean isGoogleApiClientEnabled() {
		GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
		int result = googleAPI.isGooglePlayServicesAvailable(this);
		return result == ConnectionResult.SUCCESS;
	}

	private boolean isAirplaneModeOff() {
		return Settings.Global.getInt(MyApplication.getInstance()
				.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 0;
	}

	private boolean isLocationEnabled() {
		MyApplication mApp = MyApplication.getInstance();
		LocationManager locationManager = (LocationManager) mApp.
				getSystemService(Context.LOCATION_SERVICE);
		// Traced case by case, the result is true only when a LocationManager exists and the GPS
		// provider is enabled; network location alone gives false.
		return !(locationManager != null &&
				!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
				!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) &&
				locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}
}
