/*
 * Shows a warden alert and lets the user answer OK or not OK, optionally attaching the device's
 * coordinates. onCreate fills the alert text from the launching intent's extras or, failing that,
 * from a pending UNKNOWN warden request held by Utilities, and otherwise closes at once. Location
 * state is shared through fields: latitude, longitude and latLong are set by a single-update
 * lookup, read by promptForLocationServices to show an address, and read again by sendResponse.
 * The two switches, onResume and provider-change events all lead into promptForLocationServices,
 * which keeps the GPS and share panels in step with whether location is on.
 */
package com.ralrarel.scaan.controller;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.ralrarel.scaan.Events.LocationProviderChangedEvent;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.dto.rest.send.CoordinatesDTO;
import com.ralrarel.scaan.rest.CallResponse;
import com.ralrarel.scaan.services.WebAPIService;
import com.ralrarel.scaan.utilities.SingleLocationProvider2;
import com.ralrarel.scaan.utilities.Utilities;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own Google API connection and fused location listener, so the client built in
 * setUpGClient reports back to this instance.
 */
public class WardenActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {
    @BindView(R.id.switch_provide_location)
    SwitchCompat shareLocation;
    @BindView(R.id.switch_enable_gps)
    SwitchCompat enableGps;
    @BindView(R.id.share_location_panel)
    LinearLayout shareLocationPanel;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.lbl_ok)
    TextView ok;
    @BindView(R.id.lbl_not_ok)
    TextView notOk;
    @BindView(R.id.event_details)
    TextView eventDetail;
    @BindView(R.id.event_reason)
    TextView event_reason;
    @BindView(R.id.tdy_detail)
    TextView tdyDetail;

    @BindView(R.id.btn_ok)
    Button okBtn;
    @BindView(R.id.btn_not_ok)
    Button notOkBtn;

    @BindView(R.id.gps_panel)
    LinearLayout gpsPanel;

    @BindView(R.id.location_detail_panel)
    LinearLayout locationDescriptionPanel;

    @BindView(R.id.tick)
    ImageView tick;

    @BindView(R.id.cross)
    ImageView cross;


    private static final String TAG = WardenActivity.class.getSimpleName();

    private GoogleApiClient googleApiClient;
    private Location myLocation;
    /**
     * Request code passed to startResolutionForResult and matched again in onActivityResult.
     */
    private static final int REQUEST_CHECK_SETTINGS_GPS=0x1;

    /**
     * Coordinates are held as float; onLocationChanged narrows the platform's double values into
     * them.
     */
    private float longitude;
    private float latitude;
    private WebAPIService webAPIService;
    private Utilities util;
    /**
     * Starts true, so coordinates are sent unless the user turns the share switch off.
     */
    private boolean canShareLocation = true;
    /**
     * Becomes true only once SingleLocationProvider2 returns a non-null fix; onLocationChanged
     * changes the coordinates without setting it, so fused updates alone never make sendResponse
     * attach them.
     */
    private boolean latLong = false;
    /**
     * Cached result of isLocationEnabled, refreshed in onResume and by provider-change events, and
     * passed back into promptForLocationServices when the share switch is turned on.
     */
    private boolean locationEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warden);
        // Must run after setContentView so the bound views exist; every BindView field is filled
        // here.
        ButterKnife.bind(this);
        util = new Utilities();
        webAPIService = new WebAPIService();

        // Turning sharing off only hides the address panel; turning it on re-runs the location
        // prompt with the cached enabled flag.
        shareLocation.setOnCheckedChangeListener((buttonView, isChecked) -> {
            canShareLocation = isChecked;
            locationDescriptionPanel.setVisibility(canShareLocation ? View.VISIBLE : View.GONE);
            if (canShareLocation)
                promptForLocationServices(locationEnabled);
        });

        // Only a click that leaves the switch on acts; switching it off does nothing.
        enableGps.setOnClickListener(view -> {
            if (enableGps.isChecked())
                turnLocationOn();
        });

        okBtn.setOnClickListener(view -> respondOk());
        notOkBtn.setOnClickListener(view -> respondNotOk());
        // Connects the client early so requestLocation can find it connected when the GPS switch
        // is used.
        setUpGClient();
        Intent intent = getIntent();
        // Intent extras take precedence; a stored request is shown only when Utilities still
        // reports it pending with status UNKNOWN, and with neither the activity closes without
        // showing anything.
        if (intent.hasExtra("type") && intent.getStringExtra("type").equals("WARDEN")) {
            processWardNotification(intent.getStringExtra("reason"), intent.getStringExtra("message"));
        } else if (util.getWardenPending() && util.getWardenStatus().equals("UNKNOWN")) {
            processWardNotification(util.getWardenReason(), util.getWardenMessage());
        } else {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered from onStart to onStop, so provider-change events reach the activity only
        // while it is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on every resume because location settings may have changed while the activity
        // was in the background.
        locationEnabled = isLocationEnabled();
        promptForLocationServices(locationEnabled);
        if (locationEnabled)
            getLocationDescription();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(LocationProviderChangedEvent locationProviderChangedEvent) {
        // Setting the switch runs its change listener when the state actually flips, so with
        // location on the prompt can run twice for one event.
        locationEnabled = locationProviderChangedEvent.isCanProvideLocation();
        shareLocation.setChecked(locationEnabled);
        promptForLocationServices(locationEnabled);
    }

    private void respondOk() {
        // The status is stored first because sendResponse reads it back from Utilities.
        util.setWardenStatusOK();
        tick.setColorFilter(Color.GREEN);
        okBtn.setBackground(getResources().getDrawable(R.drawable.ice_button_selected));
        sendResponse();

    }

    private void respondNotOk() {
        util.setWardenStatusNOT_OK();
        cross.setColorFilter(Color.RED);
        notOkBtn.setBackground(getResources().getDrawable(R.drawable.ice_button_selected));
        sendResponse();
    }

    /**
     * Coordinates are attached only if sharing is on and a single-update fix has arrived;
     * otherwise a null CoordinatesDTO is posted. The activity finishes on both success and
     * failure, but stored requests are cleared only on success.
     */
    private void sendResponse() {
        CoordinatesDTO coordinatesDTO = null;
        if (canShareLocation && latLong) {
            util.setWardenCoordinates(latitude, longitude);
            coordinatesDTO = new CoordinatesDTO(latitude, longitude);
        }

        webAPIService.postWardenResponse(util.getWardenRequestIds(),
                util.getWardenStatus(), coordinatesDTO, new CallResponse<Void>(this, true, false) {
                    @Override
                    public void onSuccess(Void result) {
                        util.clearWardenRequests();
                        finish();
                    }

                    @Override
                    public void onFailure(boolean reauth) {
                        finish();
                    }
                });
    }

    /**
     * Maps the reason code to a localized string; for TDY the result is formatted into
     * txt_warden_affected_area and tdyDetail is made visible, as for DutyStation and
     * LastKnownLocation. Other hides the reason label, and any unmatched code leaves reasonString
     * empty so both views stay as the layout set them.
     */
    private void processWardNotification(String reason, String message) {
        eventDetail.setText(message);
        String reasonString = "";
        switch (reason) {
            case "DutyStation":
                reasonString = getString(R.string.txt_warden_duty_station);
                break;
            case "LastKnownLocation":
                reasonString = getString(R.string.txt_warden_last_known_location);
                break;
            case "TDY":
                reasonString = getString(R.string.txt_warden_tdy);
                break;
            case "Other":
                event_reason.setVisibility(View.GONE);
                break;
        }
        if (!reasonString.isEmpty()) {
            event_reason.setText(String.format(getString(R.string.txt_warden_affected_area),reasonString));
            tdyDetail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The parameter means location is enabled: when true the GPS panel hides and the share panel
     * shows, when false the reverse. With location on, a missing fix starts a new single-update
     * request, while an existing fix is geocoded again.
     */
    private void promptForLocationServices(boolean shareLocation) {
        enableGps.setChecked(shareLocation);
        gpsPanel.setVisibility(shareLocation ? View.GONE : View.VISIBLE);
        shareLocationPanel.setVisibility(shareLocation ? View.VISIBLE : View.GONE);
        if (shareLocation) {
            if(!latLong)
                getLocationDescription();
            else {
                updateLocation(latitude, longitude);
            }
        }
    }

    /**
     * Returns true only when the GPS provider is on; with just the network provider on, the second
     * branch fails and the result is false, as it is when no LocationManager is returned.
     */
    private boolean isLocationEnabled() {
        LocationManager lm = (LocationManager)
                getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;

        if (lm != null)
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (lm != null && !gps_enabled)
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (!gps_enabled && !network_enabled) {
            return false;
        } else if (lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        return false;
    }

    /**
     * Each call makes a new SingleLocationProvider2; a null result leaves latLong and the
     * coordinates unchanged.
     */
    private void getLocationDescription() {
        SingleLocationProvider2 singleLocationProvider = new SingleLocationProvider2();
        singleLocationProvider.requestSingleUpdate(location -> {
            if (location != null) {
                latLong = true;
                latitude = location.latitude;
                longitude = location.longitude;
                this.updateLocation(latitude, longitude);
            }
        });
    }

    /**
     * Reverse-geocodes on the calling thread, asking for at most one result and showing its first
     * address line. The label changes only for a non-empty line; on IOException the stack trace is
     * printed and the old text stays.
     */
    private void updateLocation(float latitude, float longitude) {
        Geocoder geocoder;
        List<Address> addresses = null;
        geocoder = new Geocoder(this, Locale.getDefault());
        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1);

            if (addresses != null && addresses.size() >= 1) {
                String address = addresses.get(0).getAddressLine(0);
                if (address != null && !address.isEmpty()) {
                    location.setText(address);
                    // The panel is shown only while sharing is still on, since the lookup may
                    // finish after the switch was turned off.
                    if (shareLocation.isChecked())
                        locationDescriptionPanel.setVisibility(View.VISIBLE);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private boolean checkIfGooglePlayEnabled() {
        return GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
    }

    /**
     * enableAutoManage ties the client to this activity's lifecycle with client id 0 and sends
     * unresolved connection failures to onConnectionFailed.
     */
    private synchronized void setUpGClient() {
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, 0, this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();
    }

    /**
     * Without Play services the user is sent to the system location settings; otherwise the
     * settings check and updates go through requestLocation.
     */
    private void turnLocationOn() {
        if (!checkIfGooglePlayEnabled())
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        else
            requestLocation();

    }

    /**
     * Does nothing unless the client is connected and fine location permission is already granted;
     * no permission is requested here.
     */
    private void requestLocation() {
        if (googleApiClient != null && googleApiClient.isConnected()) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                myLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                LocationRequest locationRequest = new LocationRequest();
                // Asks for high-accuracy updates every 3000 ms, delivered to onLocationChanged.
                locationRequest.setInterval(3000);
                locationRequest.setFastestInterval(3000);
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                        .addLocationRequest(locationRequest);
                // Marks location as required for the settings check, which changes how the enable
                // dialog is worded.
                builder.setAlwaysShow(true);
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient,
                        locationRequest, this);
                PendingResult<LocationSettingsResult> result =
                        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
                // The settings check answers asynchronously; a resolvable failure shows the system
                // dialog, whose result comes back through onActivityResult under
                // REQUEST_CHECK_SETTINGS_GPS.
                result.setResultCallback(result1 -> {
                    Status status = result1.getStatus();
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            //All location services are  available.
                            if (ContextCompat.checkSelfPermission(this,
                                    Manifest.permission.ACCESS_FINE_LOCATION)
                                    == PackageManager.PERMISSION_GRANTED)
                                myLocation = LocationServices.FusedLocationApi
                                        .getLastLocation(googleApiClient);

                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // Location Services are not available, show a dialog to enable it
                            try {
                                status.startResolutionForResult(WardenActivity.this,
                                        REQUEST_CHECK_SETTINGS_GPS);
                            } catch (IntentSender.SendIntentException e) {
                                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                            }

                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            // Location settings can't be fixed from a dialog, so open the system settings instead.
                            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                            Log.i(TAG, "Unable to enable location services");
                            break;
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A granted result is only logged; the new location state is picked up by onResume when
        // the dialog closes or by a provider-change event.
        if (requestCode == REQUEST_CHECK_SETTINGS_GPS) {
            if (resultCode == Activity.RESULT_OK) {
                Log.i(TAG, "location services available");
            }
        }
    }
    /**
     * The connection callbacks take no action; requestLocation checks isConnected itself.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }


    /**
     * Keeps the coordinates current from fused updates, but they reach the address and the
     * response only after a single-update fix has set latLong.
     */
    @Override
    public void onLocationChanged(Location location) {
        myLocation = location;
        if (myLocation != null) {
            latitude = (float) myLocation.getLatitude();
            longitude = (float) myLocation.getLongitude();
        }
    }

}
