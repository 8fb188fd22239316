/*
 * Collects the device's readiness for SMS fallback and for location tracking, and publishes each
 * result through public event fields that other code subscribes to. update() refreshes the SMS
 * flags, provider and Play services state, permission state, the last server location and a
 * reverse-geocoded device address. Phone-state callbacks and system broadcasts re-run the SMS and
 * location checks between updates. Private underscore fields cache the last raised values so the
 * combined checks (SMS capability, tracking possible) can be worked out without querying the
 * system again. The constructor registers listeners and opens a Realm; close() must be called to
 * release them.
 */
package com.ralrarel.scaan.services;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.ralrarel.scaan.controller.MyApplication;
import com.ralrarel.scaan.eventHelper.BooleanEvent;
import com.ralrarel.scaan.eventHelper.Event;
import com.ralrarel.scaan.model.UserProfile;
import com.ralrarel.scaan.utilities.Utilities;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

public class SettingsService {
	private static final String TAG = "SettingsService";
	private Utilities util;
	/**
	 * Raised sticky so the last value can be read back through lastStickyEvent; checkSmsFallBackOk
	 * uses this on isSMSCapable.
	 */
	public BooleanEvent isSMSFallBackOK = new BooleanEvent();
	public BooleanEvent isSMSCapable = new BooleanEvent();
	/**
	 * Plain flags set only by update(); until it runs they stay false, so SMS checks fired earlier
	 * by the phone listener report not capable.
	 */
	public boolean isWiFiOnlyDeviceError;
	public boolean isSMSFallBackEnabled, isSMSAppAvailable;
	public boolean isSMSFallBackNumberKnown, isSMSProfileNumberRegistered;

	public Event<SimCardState> isSimOkError = new Event<>();
	public BooleanEvent isAirplaneModeOn = new BooleanEvent();

	public BooleanEvent isTrackingEnabled = new BooleanEvent();
	public BooleanEvent isGpsEnabled = new BooleanEvent();
	public BooleanEvent isNetworkLocationEnabled = new BooleanEvent();
	public BooleanEvent isGoogleApiEnabled = new BooleanEvent();
	public BooleanEvent isGoogleApiResolvable = new BooleanEvent();
	public BooleanEvent isPermissionsLocationGranted = new BooleanEvent();
	public Event<String> deviceLocation = new Event<>();
	public Event<String> deviceLocationTime = new Event<>();
	public Event<String> serverLocation = new Event<>();
	public Event<String> serverLocationTime = new Event<>();
	private Realm realm;
	private TelephonyManager telephonyManager;
	/**
	 * Last values raised by the matching check methods, combined later by isSmsCapable and
	 * isGeoLocationPossible.
	 */
	private SimCardState _simCardState;
	private boolean _isAirplaneModeOn;
	private boolean _isGpsEnabled;
	private boolean _isNetworkLocationEnabled;
	private boolean _isGoogleApiEnabled;
	private boolean _isPermissionsLocationGranted;
	private Context context;
	private PackageManager packageManager;

	/**
	 * Both fine and coarse location must be granted for hasPermissions to report true.
	 */
	private ArrayList<String> permissions = new ArrayList<>();

	/**
	 * Needs the application context to exist already; the Realm instance is bound to the
	 * constructing thread and held until close().
	 */
	public SettingsService() {
		context = MyApplication.getAppContext();
		permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
		permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
		realm = Realm.getDefaultInstance();
		util = new Utilities();
		packageManager = context.getPackageManager();
		telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		registerPhoneListener();
		IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		intentFilter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
		context.registerReceiver(airplaneModeReceiver, intentFilter);

		IntentFilter locationReceiverFilter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
		locationReceiverFilter.addAction(Intent.ACTION_PROVIDER_CHANGED);
		context.registerReceiver(locationProviderChangeReceiver, locationReceiverFilter);

	}

	/**
	 * The SMS flags are set first because checkSMSState, fired by callbacks, reads them; location
	 * settings follow.
	 */
	public void update() {

		isWiFiOnlyDeviceError = !hasTelephoneService();
		this.isSMSFallBackEnabled = util.isSMSFallBackEnabled();
		this.isSMSAppAvailable = doesDeviceHaveSMSApp();
		this.isSMSFallBackNumberKnown = util.getLocalSMSFallback() != null
				|| util.getGlobalSMSFallback() != null;
		this.isSMSProfileNumberRegistered = hasSMSNumberRegistered();
		updateLocationSettings();
		lastTrackedLocation();
		// Runs last, so on the granted path isTrackingEnabled is worked out again with the
		// provider and Play services flags just refreshed.
		hasPermissions(permissions);
	}

	/**
	 * Undoes every registration made in the constructor; calling it twice would unregister
	 * receivers that are no longer registered.
	 */
	public void close() {
		unregisterPhoneListener();
		context.unregisterReceiver(airplaneModeReceiver);
		context.unregisterReceiver(locationProviderChangeReceiver);
		realm.close();
	}

	/**
	 * Order matters: isSmsCapable reads the SIM and airplane fields set by the first two calls,
	 * and checkSmsFallBackOk reads the sticky value isSmsCapable just raised.
	 */
	private void checkSMSState() {
		checkSimCard();
		isAirplaneModeOn();
		isSmsCapable();
		checkSmsFallBackOk();
	}

	/**
	 * Example: SIM ready, airplane off, SMS app present, phone radio present gives true; any one
	 * failing gives false.
	 */
	private void isSmsCapable() {
		isSMSCapable.raiseEventSticky(hasTelephoneService()
				&& _simCardState == SimCardState.OK && !_isAirplaneModeOn
				&& isSMSAppAvailable);

	}

	/**
	 * Needs capability plus fallback enabled, a known fallback number and a contact number stored
	 * in the user profile.
	 */
	private void checkSmsFallBackOk() {
		isSMSFallBackOK.raiseEventSticky(isSMSCapable.lastStickyEvent() &&
				isSMSFallBackEnabled
				&& isSMSAppAvailable && isSMSFallBackNumberKnown
				&& isSMSProfileNumberRegistered);
	}

	/**
	 * registerPhoneListener replaces this instance before any listen call, so the listener
	 * actually registered is the one created there.
	 */
	private PhoneStateListener phoneListener = new PhoneStateListener() {

		@Override
		public void onDataConnectionStateChanged(int state, int networkType) {
			checkSMSState();
		}
	};
	private BroadcastReceiver airplaneModeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				// CONNECTIVITY_ACTION broadcasts also reach this receiver but fall through without
				// action.
				if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(intent.getAction())) {
					// Raises the state carried by the broadcast, then checkSMSState reads the
					// global setting and raises it again.
					isAirplaneModeOn.raiseEvent(intent.getBooleanExtra("state", false));
					checkSMSState();
				}
			}
		}
	};

	private BroadcastReceiver locationProviderChangeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				// Re-runs the provider, Play services, tracking and server location checks
				// whenever a location provider is toggled.
				if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
					updateLocationSettings();
				}
			}
		}
	};

	private void unregisterPhoneListener() {
		if (telephonyManager != null) {
			// LISTEN_NONE stops every callback for this listener before the reference is dropped.
			telephonyManager.listen(phoneListener,
					PhoneStateListener.LISTEN_NONE);
			phoneListener = null;
		}
	}

	private void registerPhoneListener() {

		if (telephonyManager != null) {
			phoneListener = new PhoneStateListener(){
				@Override
				public void onDataConnectionStateChanged(int state, int networkType) {
					checkSMSState();
				}
			};
			// Cell info updates are requested only when location permission is held; otherwise
			// only service and data connection state.
			if (hasPermissions(permissions)) {
				telephonyManager.listen(phoneListener,
						PhoneStateListener.LISTEN_CELL_INFO
								| PhoneStateListener.LISTEN_DATA_CONNECTION_STATE
								| PhoneStateListener.LISTEN_SERVICE_STATE);
			} else {
				telephonyManager.listen(phoneListener,
						PhoneStateListener.LISTEN_SERVICE_STATE
								| PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);
			}
		}
	}

	/**
	 * PHONE_TYPE_NONE means the device has no telephony radio, which update() reports as a
	 * Wi-Fi-only device.
	 */
	private boolean hasTelephoneService() {
		return telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
	}

	/**
	 * Maps the platform SIM state to the four-value enum and raises it; the result feeds
	 * isSmsCapable.
	 */
	private void checkSimCard() {
		int simState = telephonyManager.getSimState();
		switch (simState) {
		case TelephonyManager.SIM_STATE_READY:
			_simCardState = SimCardState.OK;
			break;
		case TelephonyManager.SIM_STATE_UNKNOWN:
			_simCardState = SimCardState.UNKNOWN;
			break;
		case TelephonyManager.SIM_STATE_ABSENT:
			_simCardState = SimCardState.ABSENT;
			break;
		case TelephonyManager.SIM_STATE_PUK_REQUIRED:
		case TelephonyManager.SIM_STATE_PIN_REQUIRED:
		case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
			_simCardState = SimCardState.PROBLEM;
			break;
		// Any other state, for example SIM_STATE_NOT_READY, is also treated as a problem.
		default:
			_simCardState = SimCardState.PROBLEM;
		}
		isSimOkError.raiseEvent(_simCardState);
	}

	private void isAirplaneModeOn() {
		// The global setting is 0 when off; any non-zero value counts as on.
		_isAirplaneModeOn = Settings.Global.getInt(MyApplication.getInstance()
				.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
		isAirplaneModeOn.raiseEvent(_isAirplaneModeOn);
	}

	private boolean hasSMSNumberRegistered() {
		// Only the first stored profile is checked; no profile, a null number or an empty number
		// all give false.
		UserProfile userProfile = realm.where(UserProfile.class).findFirst();
		return userProfile != null && userProfile.getContactNumber() != null
				&& !userProfile.getContactNumber().isEmpty();
	}

	private boolean doesDeviceHaveSMSApp() {
		// Probe intent only: it is resolved against the package manager and never started, so a
		// handler for SENDTO on smsto proves an SMS app exists.
		Uri sms_uri = Uri.parse("smsto:0700000000");
		Intent sms_intent = new Intent(Intent.ACTION_SENDTO, sms_uri);
		sms_intent.putExtra("sms_body", "Text Message");
		sms_intent.putExtra("exit_on_sent", true);
		return sms_intent.resolveActivity(packageManager) != null;
	}

	public void openPlayStoreForSmsApp() {
		MyApplication instance = MyApplication.getInstance();
		// Tries the store app's market scheme first; if no activity handles it, falls back to the
		// same search on the web.
		try {
			Intent marketIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://search?q=sms&c=apps"));
			// NEW_TASK is required because the activity is started from the application context,
			// not from an activity.
			marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			instance.startActivity(marketIntent);
		} catch (ActivityNotFoundException e) {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/search?q=sms&c=apps"));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			instance.startActivity(intent);
		}
	}

	public void openAirplaneModeSettings() {
		MyApplication instance = MyApplication.getInstance();
		Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		instance.startActivity(intent);
	}

	private void updateLocationSettings() {
		// isGeoLocationPossible reads the flags the three calls above have just set.
		isGpsEnabled();
		isNetworkLocationEnabled();
		isGoogleApiClientEnabled();
		isGeoLocationPossible();
		updateServerLocation();
	}

	private void isGeoLocationPossible() {
		// Example: Play services available, GPS off, network location on, permissions granted
		// gives true; one provider is enough.
		if (_isGoogleApiEnabled && (_isGpsEnabled || _isNetworkLocationEnabled)
				&& _isPermissionsLocationGranted) {
			isTrackingEnabled.raiseEvent(true);
		} else
			isTrackingEnabled.raiseEvent(false);
	}

	private void updateServerLocation() {
		serverLocation.raiseEvent(util.getLastServerLocation());
		// formatTimeToAgo turns a missing time into an empty string.
		serverLocationTime.raiseEvent(formatTimeToAgo(util
				.getLastServerLocationTime()));
	}

	private void isGpsEnabled() {
		MyApplication mApp = MyApplication.getInstance();
		LocationManager locationManager = (LocationManager) mApp
				.getSystemService(Context.LOCATION_SERVICE);
		_isGpsEnabled = locationManager != null
				&& locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		isGpsEnabled.raiseEvent(_isGpsEnabled);
	}

	private void isNetworkLocationEnabled() {
		MyApplication mApp = MyApplication.getInstance();
		LocationManager locationManager = (LocationManager) mApp
				.getSystemService(Context.LOCATION_SERVICE);
		_isNetworkLocationEnabled = locationManager != null
				&& locationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		isNetworkLocationEnabled.raiseEvent(_isNetworkLocationEnabled);
	}

	private void isGoogleApiClientEnabled() {
		GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
		int result = googleAPI.isGooglePlayServicesAvailable(MyApplication
				.getInstance());
		_isGoogleApiEnabled = result == ConnectionResult.SUCCESS;
		isGoogleApiEnabled.raiseEvent(_isGoogleApiEnabled);
		// Tells listeners whether the Play services result is one the user can resolve, separately
		// from whether it succeeded.
		isGoogleApiResolvable.raiseEvent(googleAPI
				.isUserResolvableError(result));

	}

	@SuppressLint("MissingPermission")
	// The App checks the Application permissions
	private void lastTrackedLocation() {
		if (util.getLastTrackedDateTime() != null) {
			getAddress(util.getLastTrackedLatitude(),
					util.getLastTrackedLongitude());
		}
	}

	private boolean hasPermissions(List<String> permissions) {

		// Below Android M permissions are granted at install, so the loop is skipped and the
		// result is true.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			for (String permission : permissions) {
				// Stops at the first denied permission and reports false without re-running
				// isGeoLocationPossible.
				if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
					_isPermissionsLocationGranted = false;
					isPermissionsLocationGranted.raiseEvent(false);
					return false;
				}
			}
		}
		_isPermissionsLocationGranted = true;
		isPermissionsLocationGranted.raiseEvent(true);
		isGeoLocationPossible();
		return true;
	}

	private void getAddress(double lat, double lon) {
		Geocoder geoCoder = new Geocoder(context, Locale.getDefault());
		try {
			// Synchronous lookup on the caller's thread asking for at most one address; only its
			// first address line is published.
			List<Address> addresses = geoCoder.getFromLocation(lat, lon, 1);
			if (addresses.size() > 0) {
				Address address = addresses.get(0);
				deviceLocation.raiseEvent(address.getAddressLine(0));
				deviceLocationTime.raiseEvent(formatTimeToAgo(util
						.getLastTrackedDateTime()));
			} else {
				// No match and lookup failure publish the same empty address and null time.
				deviceLocation.raiseEvent("");
				deviceLocationTime.raiseEvent(null);
			}

		} catch (IOException e) {
			deviceLocation.raiseEvent("");
			deviceLocationTime.raiseEvent(null);
		}
	}

	private String formatTimeToAgo(Date date) {
		// Returns relative text such as "3 minutes ago" from PrettyTime, or an empty string for
		// null.
		if (date != null) {
			PrettyTime p = new PrettyTime();
			return p.format(date);
		} else
			return "";

	}

	public enum SimCardState {
		/**
		 * The index values match each constant's declaration order.
		 */
		OK(0), ABSENT(1), PROBLEM(2), UNKNOWN(3);
		public int index;

		SimCardState(int index) {
			this.index = index;
		}
	}
}
