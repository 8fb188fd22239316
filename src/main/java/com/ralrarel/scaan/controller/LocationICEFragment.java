/*
 * Drives a screen where the user reports an ICE status of OKAY or NOT_OKAY and switches background
 * location tracking on or off. Lifecycle callbacks set things up in order: onAttach stores the
 * activity, onCreate builds helpers and the network receiver, onCreateView binds views and opens
 * Realm, onViewCreated wires the buttons, and onResume registers receivers, checks prerequisites
 * and fetches the current status. A status report first asks SingleLocationProvider2 for one fix,
 * then posts through WebAPIService, then re-reads the status from the server. If the post fails,
 * it can offer an SMS to the stored fallback number. Tracking goes through a foreground
 * TrackingService on Android O and later, or a JobManager job on older releases, and broadcasts or
 * job queries keep the switch in line with the real state.
 */
package com.ralrarel.scaan.controller;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.snackbar.Snackbar;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.Receivers.NetworkState;
import com.ralrarel.scaan.dialog.NotOkICEDialog;
import com.ralrarel.scaan.dto.rest.receive.FallbackDTO;
import com.ralrarel.scaan.dto.rest.receive.ICEStatusDTO;
import com.ralrarel.scaan.dto.rest.send.CoordinatesDTO;
import com.ralrarel.scaan.helpersUI.DialogHelper;
import com.ralrarel.scaan.helpersUI.SnackBarErrorHandler;
import com.ralrarel.scaan.jobs.JobManager;
import com.ralrarel.scaan.jobs.TrackingWorkerAsync;
import com.ralrarel.scaan.model.UserProfile;
import com.ralrarel.scaan.rest.CallResponse;
import com.ralrarel.scaan.rest.ErrorResponseDTO;
import com.ralrarel.scaan.rest.ServerHeaderDTO;
import com.ralrarel.scaan.services.TrackingService;
import com.ralrarel.scaan.services.WebAPIService;
import com.ralrarel.scaan.utilities.SingleLocationProvider2;
import com.ralrarel.scaan.utilities.TimeStamp;
import com.ralrarel.scaan.utilities.Utilities;

import io.realm.Realm;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.steamcrafted.loadtoast.LoadToast;

import retrofit2.Call;

public class LocationICEFragment extends Fragment
        implements NetworkState.NetworkStateReceiver.NetworkStateReceiverListener {
    private static final String TAG = "LocationICEFragment";
    //Permissions
    private static final int ALL_PERMISSIONS_RESULT = 101;
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Starts true, so an SMS sent before any successful fix reports "disabled" instead of
     * coordinates; sendIceStatus sets it from each fix result.
     */
    private boolean locationDisabled = true;
    private String mPermission =
            Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * Requires a leading plus followed by 4 to 20 digits or whitespace: "+44 1234 567890" matches,
     * while "01234567890" fails for lack of the plus.
     */
    private Pattern contactNumRegex = Pattern.compile("^\\+[0-9\\s]{4,20}$");

    protected enum CriticalActions {
        PERMISSIONS_REQUIRED, LOCATION_SERVICE_REQUIRED, GOOGLE_PLAY_SERVICES_REQUIRED
    }

    /**
     * Set by checkPrerequisites at the same time as the warning banner is shown, and read by
     * warningActionBtn to pick which fix to start; null when all prerequisites pass.
     */
    private CriticalActions criticalAction;

    //Resources
    private NetworkState.NetworkStateReceiver networkStateReceiver;
    private SingleLocationProvider2 singleLocationProvider;
    private WebAPIService webAPIService;
    private JobManager jobManager;
    private Utilities utils;
    private DialogHelper dialogHelper;
    private SnackBarErrorHandler errorHandler;
    private LoadToast loadToast;

    private Activity activity;
    private View rootView;

    @BindView(R.id.iceStatusLblOK) TextView iceStatusLblOK;
    @BindView(R.id.iceStatusLblNOTOK) TextView iceStatusLblNOTOK;
    @BindView(R.id.iceBtn) Button iceBtn;
    @BindView(R.id.iceBtnNotOk) Button notIceBtn;
    @BindView(R.id.trackingSwitch) SwitchCompat trackingSwitch;
    @BindView(R.id.separator1) View trackingLine;
    @BindView(R.id.missing_profile) RelativeLayout missingProfile;
    @BindView(R.id.missing_profile_btn) TextView missingProfileBtn;
    @BindView(R.id.warning_prompt) TextView warningPrompt;
    @BindView(R.id.warning_action_btn) TextView warningActionBtn;
    @BindView(R.id.critical_warning) RelativeLayout criticalWarning;
    @BindView(R.id.tracking_view) RelativeLayout trackingView;

    private Unbinder unbinder;

    private String iceStatus;
    /**
     * Hold the last fix from sendIceStatus and are only meaningful while locationDisabled is
     * false; prepareSMSIntent reads them as well as postICEStatus.
     */
    private double latitude, longitude; // ICE location latitude & longitude
    /**
     * Mirrors what the switch shows. The switch click listener compares against it, and the
     * broadcast and job callbacks only redraw when the reported state differs from it.
     */
    private boolean isTracking;
    private TrackingServiceMessagingService trackingServiceMessagingService;
    private AppUpgradeReceiver appUpgradeReceiver;
    /**
     * Computed once in onViewCreated from the stored profile and used to decide whether the SMS
     * fallback may be offered.
     */
    private boolean profileIsValid;
    private Realm realm;
    /**
     * Holds the in-flight status request so onDestroy can cancel it; the request's onResponse
     * resets it to null.
     */
    private Call<ServerHeaderDTO<ICEStatusDTO>> ICEWebCall;

    /**
     * UNKNOWN at start means the first networkAvailable(true) callback triggers a status fetch.
     */
    public LocationICEFragment() {
        iceStatus = "UNKNOWN";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These helpers live for the whole fragment instance, not per view, so they survive view
        // recreation.
        singleLocationProvider = new SingleLocationProvider2();
        webAPIService = new WebAPIService();
        utils = new Utilities();
        dialogHelper = new DialogHelper();
        networkStateReceiver = new NetworkState.NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        // onAttach has already set activity by now. This receiver lives until onDestroy, while the
        // receivers registered in onResume are tied to onResume/onPause.
        activity.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        trackingServiceMessagingService = new TrackingServiceMessagingService();
        appUpgradeReceiver = new AppUpgradeReceiver();
        jobManager = new JobManager();
        isTracking = false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view, Realm instance and bindings are per-view and are released in onDestroyView,
        // while receivers and helpers stay until onDestroy.
        rootView = inflater.inflate(R.layout.location_ice_fragment, container, false);
        errorHandler = new SnackBarErrorHandler(activity, rootView);
        unbinder = ButterKnife.bind(this, rootView);
        realm = Realm.getDefaultInstance();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A click has already flipped the checked state, so a mismatch with isTracking means the
        // user asked for a change; trackingUI then disables the switch until the outcome is known.
        trackingSwitch.setOnClickListener(view1 -> {
            boolean isChecked = trackingSwitch.isChecked();
            if(isChecked != isTracking) trackingUI(isChecked);
        });

        // OKAY is sent straight away with no confirmation, even when the current status is already
        // OKAY.
        iceBtn.setOnClickListener(view1 -> sendIceStatus("OKAY"));
        notIceBtn.setOnClickListener(view1 -> {
            // Tapping NOT_OKAY when that is already the status does nothing; otherwise the report
            // is only sent after the user confirms in NotOkICEDialog.
            if(iceStatus == null || !iceStatus.equals("NOT_OKAY")) {
                NotOkICEDialog notOkICEDialog =
                        new NotOkICEDialog(activity, new NotOkICEDialog.NotICEDialogCallBack() {
                            @Override
                            public void onActionTriggered() {
                                sendIceStatus("NOT_OKAY");
                            }
                        });
                notOkICEDialog.setCanceledOnTouchOutside(false);
                notOkICEDialog.show();
            }
        });
        missingProfileBtn.setOnClickListener(view12 -> {
            // Hands navigation to the hosting MainActivity; this cast and the one in onAttach both
            // assume that activity type.
            MainActivity mainActivity = (MainActivity)activity;
            mainActivity.selectItem(6);
        });
        warningActionBtn.setOnClickListener(view1 -> {
            // The warning button's meaning depends on which prerequisite checkPrerequisites found
            // missing first.
            switch (criticalAction) {
                case PERMISSIONS_REQUIRED:
                    requestPermissions();
                    break;
                case LOCATION_SERVICE_REQUIRED:
                    openLocationServices();
                    break;
                case GOOGLE_PLAY_SERVICES_REQUIRED:
                    resolveGooglePlayServices();
                    break;
            }
        });
        // Only the first stored profile is checked; with no profile at all, profileValid returns
        // false and the missing-profile banner is shown.
        UserProfile profile = realm.where(UserProfile.class).findFirst();
        profileIsValid = profileValid(profile);
        if(profileIsValid) {
            missingProfile.setVisibility(View.GONE);
        } else {
            missingProfile.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A profile is valid only with a non-blank forename and surname and a contact number matching
     * contactNumRegex; whitespace-only names such as "  " count as blank after trim.
     */
    private boolean profileValid(UserProfile profile) {
        if(profile == null) return false;
        if(profile.getForename() == null || profile.getForename().trim().length() == 0) return false;
        if(profile.getSurname() == null || profile.getSurname().trim().length() == 0) return false;
        if(profile.getContactNumber() == null) return false;
        Matcher matcher = contactNumRegex.matcher(profile.getContactNumber());
        return matcher.find();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The activity is stored here because onCreate registers the network receiver with it
        // before any view exists.
        this.activity = (MainActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new LoadToast is built on each resume; sendIceStatus and the request callbacks use
        // this instance, so they rely on onResume having run first.
        loadToast = new LoadToast(activity);
        //resend data if not acknowledged
        if(utils.getWardenPending()) {
            // A pending warden request with no answer yet sends the user to WardenActivity to
            // answer it; one with an answer is re-posted here.
            if(utils.getWardenStatus().equals("UNKNOWN")) {
                //Intent warden
                startActivity(new Intent(activity, WardenActivity.class));
            } else {
                //Send warden response directly
                CoordinatesDTO coordinatesDTO = null;
                // Coordinates are attached only if they were stored with the answer; otherwise
                // null is posted.
                if(utils.getWardenHasCoordinates()) {
                    coordinatesDTO = new CoordinatesDTO(utils.getWardenLatitude(), utils.getWardenLongitude());
                }

                webAPIService.postWardenResponse(
                        utils.getWardenRequestIds(),
                        utils.getWardenStatus(),
                        coordinatesDTO,
                        new CallResponse<Void>(getActivity(),
                                true, false) {
                            @Override
                            public void onSuccess(Void data) {
                                // The stored requests are cleared only after the server accepts
                                // them, so a failed post is retried on the next resume.
                                utils.clearWardenRequests();
                            }
                        });
            }

        }
        IntentFilter trackingServiceIntentFilter = new IntentFilter();
        trackingServiceIntentFilter.addAction("com.ralrarel.scaan.Tracking_service_Messages");
        // This local receiver and the upgrade receiver below are registered here and unregistered
        // in onPause, so switch updates only arrive while the screen is in front.
        LocalBroadcastManager.getInstance(activity).registerReceiver(trackingServiceMessagingService,
                trackingServiceIntentFilter);
        /**
         * Register the receiver for action MY_PACKAGE_REPLACED;
         * this will be triggered if the user upgrades SCAAN
         */
        IntentFilter appUpgradeFilter = new IntentFilter();
        appUpgradeFilter.addAction(Intent.ACTION_MY_PACKAGE_REPLACED);
        activity.registerReceiver(appUpgradeReceiver, appUpgradeFilter);
        // Find if the tracking service is running
        checkTrackingServiceStatus();
        // Prerequisites are checked on every resume, so returning from settings or a permission
        // prompt hides or updates the warning banner.
        checkPrerequisites();
        loadToast.setText(getString(R.string.toast_ice_update_status)).setTranslationY(250).show();
        // The status fetch is started after the toast is shown; its callbacks finish the toast
        // with success or error.
        getIceStatus();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(activity)
                .unregisterReceiver(trackingServiceMessagingService);
        activity.unregisterReceiver(appUpgradeReceiver);
        // Marks any toast still spinning as failed so it does not stay on screen after the user
        // leaves.
        loadToast.error();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The Realm instance opened in onCreateView is closed with the view it belongs to.
        if(realm != null) realm.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(networkStateReceiver);
        // Cancelling the pending status request stops its callbacks from touching a destroyed
        // fragment.
        if(ICEWebCall != null) ICEWebCall.cancel();
    }

    /**
     * Gets one location fix before posting so the report carries coordinates when available; a
     * null fix still sends the report, only without them.
     */
    final void sendIceStatus(final String status) {
        loadToast.setText(getString(R.string.toast_ice_update_status)).setTranslationY(250).show();
        singleLocationProvider.requestSingleUpdate(coordinates -> {
            if(coordinates != null) {
                latitude = coordinates.latitude;
                longitude = coordinates.longitude;
                locationDisabled = false;
            } else {
                locationDisabled = true;
            }
            // Posting happens inside the location callback, so the report is only sent once the
            // fix request has answered.
            postICEStatus(status);
        });
    }

    private void postICEStatus(final String iceStatus) {
        String lat = "";
        String lon= "";
        // With no fix, latitude and longitude are sent as empty strings rather than zeros or stale
        // values.
        if(!locationDisabled) {
            lat = Double.toString(latitude);
            lon = Double.toString(longitude);
        }
        webAPIService.postICEStatus(
                lat, lon,
                TimeStamp.getUTCDateTimeAsString(),
                iceStatus,
                "",
                new CallResponse<Void>(activity, errorHandler,
                        false, true) {
                    @Override
                    public void onSuccess(Void data) {
                        // On success the status is read back from the server, so the buttons show
                        // what the server stored, not what was sent.
                        getIceStatus();
                    }

                    @Override
                    public void onFailure(boolean error) {
                        if(getActivity() != null && !activity.isFinishing()) {
                            loadToast.error();
                            // Ice status was not sent to the cloud
                            errorSnackBar(activity.getString(R.string.snack_unable_to_send_ice));
                            /**
                             * If this fails then offer to send an SMS;
                             * only valid if data available and profile data
                             * is available
                             */
                            if (profileIsValid && utils.isSMSFallBackEnabled() && utils.networkCanSentSMS() && utils.getLocalSMSFallback() != null) {
                                if (isFragmentActive() && getView() != null) {
                                    final Intent smsIntent = prepareSMSIntent(iceStatus);
                                    // The dialog is skipped when no installed app can handle the
                                    // SMS intent, so startActivity is not called on an intent
                                    // nothing can resolve.
                                    if (canDeviceHandleIntent(smsIntent)) {
                                        dialogHelper.DialogConfirm(activity,
                                                getString(R.string.dialog_title_sms),
                                                getString(R.string.dialog_msg_sent_sms),
                                                (dialog, which) -> sendSMS(smsIntent));
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public boolean onException(Throwable error) {
                        if(getActivity() != null && !activity.isFinishing()) {
                            if (loadToast != null) {
                                loadToast.error();
                            }
                        }
                        // Both onException and onError here only mark the toast as failed; unlike
                        // onFailure, they never offer the SMS fallback.
                        return false;
                    }

                    @Override
                    public boolean onError(final int statusCode, final ErrorResponseDTO errorResponseDTO) {
                        if(getActivity() != null && !activity.isFinishing()) {
                            if (loadToast != null) {
                                loadToast.error();
                            }
                        }
                        return false;
                    }
                });
    }

    private void getIceStatus() {
        if(activity != null) {
            // The returned call is kept so onDestroy can cancel it if the fragment goes away
            // first.
            ICEWebCall = webAPIService.getICEStatus(new CallResponse<ICEStatusDTO>(activity,
                    errorHandler, false, true) {
                @Override
                public void onResponse() {
                    ICEWebCall = null;
                }

                @Override
                public void onSuccess(ICEStatusDTO data) {
                    if(getActivity() != null && !activity.isFinishing()) {
                        if (loadToast != null) {
                            loadToast.success();
                        }
                    }
                    // The status views are only updated while they are still bound; after
                    // onDestroyView, ButterKnife's unbind leaves them null.
                    if(iceStatusLblNOTOK != null) setICEStatus(data.getIceStatus());
                    FallbackDTO fallbackDTO = data.getFallback();
                    // Fallback numbers are only replaced when the server sends them, while the
                    // enabled flag is stored on every response.
                    if(fallbackDTO != null)
                        utils.setSMSFallBackNumbers(fallbackDTO.getGlobal(), fallbackDTO.getLocal());
                    boolean smsFallBackEnabled = data.isEnabledSmsFallback();
                    utils.setSMSFallbackEnabled(smsFallBackEnabled);
                    boolean showTripMenu = data.isEnabledTrip();
                    // The trip menu is only redrawn when the server's flag differs from the saved
                    // one, which avoids needless menu updates on each fetch.
                    if(showTripMenu != utils.getTripMenuOption()) {
                        utils.saveTripMenuOption(showTripMenu);
                        MainActivity mainActivity = (MainActivity)activity;
                        mainActivity.enableTripMenuOption(showTripMenu);
                    }
                    boolean showTripV2Menu = data.isEnabledTripV2();
                    utils.setTripV2FeatureEnabled(showTripV2Menu);
                    if(data.getLocation() != null) {
                        // Stores a combined label, e.g. location "Paris" with country code "FR"
                        // gives "Paris, FR", together with the located time and the country code.
                        String location = data.getLocation() + ", " + data.getCountryCode();
                        utils.setLastServerLocation(location, data.getLastLocatedTime(), data.getCountryCode());
                    }
                    if(data.getStaffId() != null) {
                        // The staff id tags crash reports as well as being saved locally.
                        Crashlytics.setUserIdentifier(data.getStaffId());
                        utils.setStaffId(data.getStaffId());
                    }
                }

                @Override
                public void onFailure(boolean error) {
                    if(getActivity() != null && !activity.isFinishing()) {
                        if (loadToast != null) {
                            loadToast.error();
                        }
                    }
                }

                @Override
                public boolean onException(Throwable error) {
                    if(getActivity() != null && !activity.isFinishing()) {
                        if (loadToast != null) {
                            loadToast.error();
                        }
                    }
                    return false;
                }

                @Override
                public boolean onError(final int statusCode, final ErrorResponseDTO errorResponseDTO) {
                    if(getActivity() != null && !activity.isFinishing()) {
                        if (loadToast != null) {
                            loadToast.error();
                        }
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case ALL_PERMISSIONS_RESULT:
                // Only one permission is ever requested, so the first result decides; on success
                // the prerequisites are re-checked to clear the warning banner.
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    positiveSnackBar(getString(R.string.snackbar_location_permission_granted));
                    checkPrerequisites();
                } else {
                    // On denial the warning banner stays as it was, since checkPrerequisites is
                    // not re-run.
                    errorSnackBar(getString(R.string.snackbar_location_permission_denied));
                }
                break;
        }
    }

    /**
     * Method that is triggered when user changes the check button,
     * it starts the tracking service
     */
    private void trackingUI(Boolean buttonStatus) {
        // disable the Switch quickly to avoid multiple asynchronous events
        trackingSwitch.setEnabled(false);
        // When either check fails, trackingUI ends in the else branch: tracking is stopped if the
        // user turned it off, and the switch is reset to off either way.
        if (checkPlayServicesOk() && isLocationEnabled()) {//If play services and location are ok
            if (buttonStatus) {
                if (!hasPermissions()) {
                    //Reset the switch asynchronously (must be either in UI thread)
                    new Handler().postDelayed(() -> setUITrackingStatus(false), 500);
                    requestPermissions();
                } else {
                    // On success the switch stays disabled until setUITrackingStatus runs from a
                    // tracking broadcast or a job-status callback.
                    startTrackingService();
                }
            } else {
                stopTrackingService();
            }
        } else {
            if (!buttonStatus) stopTrackingService();
            //Reset the switch asynchronously (must be either in UI thread)
            new Handler().postDelayed(() -> setUITrackingStatus(false), 500);
        }
    }

    /**
     * Sets the tracking status on the UI
     * @param isTracking boolean indicating if it is tracking
     */
    private void setUITrackingStatus(boolean isTracking) {
        // On asynchronous calls isTracking status might be different than buttonStatus
        this.isTracking = isTracking;
        // Check first that the fragment is actually attached to the activity
        if (trackingSwitch != null && isFragmentActive()) {
            if (isTracking) {
                trackingSwitch.setText(R.string.tracking_enabled);
                trackingLine.setBackgroundColor(Color.GREEN);
            } else {
                trackingSwitch.setText(R.string.tracking_disabled);
                trackingLine.setBackgroundColor(Color.WHITE);
            }
            trackingSwitch.setChecked(isTracking);//Reset the switch
            // Re-enabling here undoes the disable done in trackingUI; this is the only place in
            // the fragment that turns the switch back on.
            trackingSwitch.setEnabled(true);//enable it
        }
    }

    /**
     * Check that google play services are enabled and up to date as necessary for
     * GPS tracking to work
     */
    private boolean checkPlayServicesOk() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        // Unlike isGooglePlayServicesEnabled, this check also shows a resolution dialog or an
        // error snackbar when the services are not available.
        int result = googleAPI.isGooglePlayServicesAvailable(activity);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(activity, result,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                errorSnackBar(getString(R.string.toast_not_google_play_service));
            }
            return false;
        }
        return true;
    }

    /**
     * Stops the tracking service, if it is OREO or higher it just sends an intent to stop the
     * service which is running on a Foreground process, otherwise cancel the JobScheduler.
     */
    private void stopTrackingService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later the stop command is sent to the service, and the switch only changes
            // when TrackingServiceMessagingService receives a broadcast.
            callTrackingServiceWithParameter(1);
        } else {
            jobManager.cancelJob("TRACKING_JOB");
            // After cancelling, the job is queried so the switch reflects whether it is really
            // stopped.
            jobManager.isJobRunning("TRACKING_JOB", isRunning ->
            {
                if (isFragmentActive()) {
                    setUITrackingStatus(isRunning); // Reset tracking status
                }
            });
        }
    }

    /**
     * Starts the tracking service, if it is OREO or higher it just sends an intent to start the
     * service which will be set on a Foreground process, otherwise starts the JobScheduler.
     */
    private void startTrackingService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            callTrackingServiceWithParameter(0);
        } else {
            // The job is started with 15-minute and 7-minute intervals and runs
            // TrackingWorkerAsync.
            jobManager.startNetworkJob("TRACKING_JOB", false,
                    15L,
                    TimeUnit.MINUTES,
                    7L,
                    TimeUnit.MINUTES,
                    TrackingWorkerAsync.class);
            // The job is queried right after starting so the switch can move to on once the job
            // reports as running.
            checkTrackingServiceStatus();
        }
    }

    /**
     * Checks if the Tracking service is running, for Android prior O
     * it checks if the Tracking JobScheduler is running, otherwise it sends a query command to the
     * Tracking service running on a Foreground process.
     */
    private void checkTrackingServiceStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later this only sends a query command to the service; no status comes back
            // through this call.
            callTrackingServiceWithParameter(3);
        } else {
            jobManager.isJobRunning("TRACKING_JOB", isRunning -> {
                // The UI and the stored tracking status only change when the job's state differs
                // from what the switch shows.
                if (isFragmentActive() && isTracking != isRunning) {
                    utils.setTrackingStatus(isRunning);
                    setUITrackingStatus(isRunning); // Reset tracking status
                }
            });
        }
    }

    /**
     * Sends an intent with a command and wakes up the Tracking service which is set on
     * a Foreground process
     *
     * @param command the command to send to the Tracking service (start, stop or query)
     */
    private void callTrackingServiceWithParameter(int command) {
        Intent serviceIntent = new Intent(activity, TrackingService.class);
        serviceIntent.putExtra("COMMAND_ACTION", command);
        // ContextCompat starts it as a foreground service on O and later; every caller here only
        // reaches this on O or later.
        ContextCompat.startForegroundService(activity, serviceIntent);
    }

    private void setICEStatus(String status) {
        // The status is stored before the switch, so a value other than the three cases is still
        // kept but leaves the colours as they were, and networkAvailable will then not refetch.
        iceStatus = status;
        switch (status) {
            case "NOT_OKAY":
                iceStatusLblNOTOK.setTextColor(Color.RED);
                iceStatusLblOK.setTextColor(Color.WHITE);
                iceBtn.setBackgroundResource(R.drawable.ice_button_not_selected);
                notIceBtn.setBackgroundResource(R.drawable.ice_button_selected);
                break;
            case "OKAY":
                iceStatusLblNOTOK.setTextColor(Color.WHITE);
                iceStatusLblOK.setTextColor(Color.GREEN);
                iceBtn.setBackgroundResource(R.drawable.ice_button_selected);
                notIceBtn.setBackgroundResource(R.drawable.ice_button_not_selected);
                break;
            case "UNKNOWN":
                iceStatusLblNOTOK.setTextColor(Color.WHITE);
                iceStatusLblOK.setTextColor(Color.WHITE);
                iceBtn.setBackgroundResource(R.drawable.ice_button_not_selected);
                notIceBtn.setBackgroundResource(R.drawable.ice_button_not_selected);
                break;
        }
    }

    private void errorSnackBar(String msg) {
        colouredSnackBar(msg, R.color.red_error);
    }

    private void positiveSnackBar(String msg) {
        colouredSnackBar(msg, R.color.green);
    }

    /**
     * Any exception, such as getResources on a fragment that is no longer attached, is logged by
     * class name only and no snackbar is shown.
     */
    private void colouredSnackBar(String msg, @ColorRes int colourID) {
        try {
            if(rootView != null) {
                Snackbar snackbar = Snackbar.make(rootView, msg, Snackbar.LENGTH_LONG);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(getResources().getColor(colourID));
                TextView textView = sbView.findViewById(R.id.snackbar_text);
                textView.setTextColor(getResources().getColor(R.color.white));
                snackbar.show();
            }
        } catch(Exception e) {
            Log.i(TAG, "Exception " + e.getClass().getName());
        }
    }

    private Intent prepareSMSIntent(String status) {
        // Builds a compact text with longitude before latitude and six decimals, e.g. NOT_OKAY at
        // latitude 51.5, longitude 13.4 gives "sc:s:no:13.400000,51.500000;", and OKAY with no fix
        // gives "sc:s:ok:disabled;".
        String message = "sc:s:";
        if(status.equals("NOT_OKAY")) {
            message += "no:";
        } else {
            message += "ok:";
        }
        if(locationDisabled) {
            message += "disabled";
        } else {
            // An English locale with '.' forces a dot as the decimal separator, so devices whose
            // locale uses commas cannot break the comma between the two coordinates.
            DecimalFormatSymbols dot = new DecimalFormatSymbols(Locale.ENGLISH);
            dot.setDecimalSeparator('.');
            final DecimalFormat df = new DecimalFormat("#.000000", dot);
            message += df.format(longitude) + ","+ df.format(latitude);
        }
        message += ";";
        Log.i(TAG, "SMS Message is " + message + "send to " + utils.getLocalSMSFallback());
        // The fallback number becomes the recipient of an smsto: URI, so the SMS app opens with
        // the message pre-filled and the user sends it.
        Uri uri = Uri.parse("smsto:" + utils.getLocalSMSFallback());
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
        smsIntent.putExtra("sms_body", message);
        // Exit as soon as the sms is sent (avoid a return to SCAAN)
        smsIntent.putExtra("exit_on_sent", true);
        return smsIntent;
    }

    private boolean canDeviceHandleIntent(Intent intent) {
        return intent.resolveActivity(activity.getPackageManager()) != null;
    }

    private void sendSMS(Intent smsIntent) {
        try {
            startActivity(smsIntent);
            // The status becomes UNKNOWN because the server has not confirmed it, so the next
            // networkAvailable(true) fetches it again.
            setICEStatus("UNKNOWN");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void networkAvailable(boolean isNetworkAvailable) {
        // Only re-fetches when the status is UNKNOWN, which is the case at start and after an SMS
        // fallback, so regaining the network does not repeat a fetch whose result is already
        // shown.
        if(isNetworkAvailable) {
            if(iceStatus.equals("UNKNOWN"))
                getIceStatus();
        }
    }

    private boolean isFragmentActive() {
        // Only the host activity is checked, not whether the fragment's view still exists.
        return activity != null && !activity.isFinishing();
    }

    //Permission / Resolution methods

    /**
     * Checks that all prerequisites for the app (permissions, location service, etc)
     * are fulfilled and show warnings to user where they are not satisfied
     */
    private void checkPrerequisites() {
        // Checks run in a fixed order and the first failure sets the banner; e.g. with permission
        // granted but GPS off, the location warning shows even if Play Services is also missing.
        if(hasPermissions()) {
            if (isLocationEnabled()) {
                if(isGooglePlayServicesEnabled()) {
                    criticalAction = null;
                    criticalWarning.setVisibility(View.GONE);
                } else {
                    criticalAction = CriticalActions.GOOGLE_PLAY_SERVICES_REQUIRED;
                    warningPrompt.setText(getString(R.string.ice_critical_warning_play_services));
                    warningActionBtn.setText(getString(R.string.ice_critical_warning_play_services_btn));
                    criticalWarning.setVisibility(View.VISIBLE);
                }
            } else {
                criticalAction = CriticalActions.LOCATION_SERVICE_REQUIRED;
                warningPrompt.setText(getString(R.string.ice_critical_warning_location));
                warningActionBtn.setText(getString(R.string.ice_critical_warning_location_btn));
                criticalWarning.setVisibility(View.VISIBLE);
            }
        } else {
            criticalAction = CriticalActions.PERMISSIONS_REQUIRED;
            warningPrompt.setText(getString(R.string.ice_critical_warning_permissions));
            warningActionBtn.setText(getString(R.string.ice_critical_warning_permissions_btn));
            criticalWarning.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Has all the necessary permissions
     */
    private boolean hasPermissions() {
        // Only fine location is checked, the one permission held in mPermission.
        return ActivityCompat.checkSelfPermission(activity, mPermission) ==  PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissions() {
        // Calls the framework's Fragment.requestPermissions, so the answer comes back to
        // onRequestPermissionsResult with the code ALL_PERMISSIONS_RESULT.
        requestPermissions(new String[]{mPermission}, ALL_PERMISSIONS_RESULT);
    }

    /**
     * Function to check if location is enabled
     */
    private boolean isLocationEnabled() {
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // A provider must be enabled and GPS is required in any case
        return (lm == null || lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
                && lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Opens the location services settings
     */
    private void openLocationServices() {
        // Opens the system location settings; onResume re-runs checkPrerequisites when the user
        // comes back.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
    }

    private boolean isGooglePlayServicesEnabled() {
        // A silent check used by checkPrerequisites; anything other than SUCCESS counts as
        // unavailable.
        int networkStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
        return (networkStatus == ConnectionResult.SUCCESS);
    }

    /**
     * Checks Google Play Services availability on the phone, if
     * not suppose to resolve it.
     */
    private void resolveGooglePlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(activity);
        // Dependent on the returned result Google services could be resolved (if allowed)
        // Use google library to fix this.
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(activity, result,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                errorSnackBar(getString(R.string.toast_not_google_play_service));
            }
        }
    }

    /**
     * A receiver that will update the Display to receive triggers for Events coming from the
     * Tracking Services. For example it will set changes in the button status if the service
     * reports that it is tracking or not tracking.
     */
    public class TrackingServiceMessagingService extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Receives the action registered in onResume; a missing event extra defaults to -1 and
            // matches neither case.
            if (intent.getAction() != null && intent.getAction().equals("com.ralrarel.scaan.Tracking_service_Messages")) {
                int messageType = intent.getIntExtra("EVENT_NOTIFICATION", -1);
                switch (messageType) {
                    case 5:
                   /* If location service is not working or it is stopped, and button is still set
                          then force it to stop without canceling its monitoring service */
                        Log.d(TAG, "Tracking message NOT TRACKING received");
                        // The switch is only forced off when it currently shows tracking, so
                        // repeated broadcasts do not redraw it.
                        if (isFragmentActive() && isTracking) {
                            setUITrackingStatus(false);
                        }
                        break;
                    case 4:
                   /* If location service is tracking and button is not set
                          then force it to start so it starts reflecting its real status without stop
                          its monitoring service */
                        Log.d(TAG, "Tracking message TRACKING received");
                        // The switch is only forced on when it currently shows not tracking; this
                        // also re-enables it after a start on O and later.
                        if (isFragmentActive() && !isTracking) {
                            setUITrackingStatus(true);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Runs on MY PACKAGE REPLACED to trigger
     * a check on the Tracking service so the switch is working as expected.
     */
    public class AppUpgradeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction())) {
                    // Only on releases before O is the job re-checked after an upgrade; on O and
                    // later the receiver does nothing.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        checkTrackingServiceStatus();
                    }
                }
            }
        }
    }

}
