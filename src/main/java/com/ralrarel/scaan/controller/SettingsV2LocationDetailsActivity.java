/*
 * Shows assisted and actual location details through a data-bound layout whose variables are a
 * SettingsLocationDetailViewModel and this activity. The view model is refreshed in onResume and
 * again when a permission request ends, so the screen updates after the user returns from the
 * system location settings or from a permission prompt. Each map action first asks for
 * confirmation through DialogHelper. It then builds a geo URI from values read from Utilities and
 * starts a view intent limited to one package, but only when some activity can resolve that
 * intent. Play services problems are handed to the resolution dialog from GoogleApiAvailability.
 */
package com.ralrarel.scaan.controller;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.ralrarel.scaan.BR;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.helpersUI.DialogHelper;
import com.ralrarel.scaan.utilities.Utilities;
import com.ralrarel.scaan.utilities.permissions.PermissionCallBack;
import com.ralrarel.scaan.utilities.permissions.PermissionChecker;
import com.ralrarel.scaan.viewmodels.SettingsLocationDetailViewModel;

/***
 * Activity responsible to handle with assisted and actual location information
 */
public class SettingsV2LocationDetailsActivity extends AppCompatActivity {
    /**
     * Request code handed to the Play services error dialog in resolveGooglePlayServices.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Obtained through ViewModelProviders in onCreate, so it survives configuration changes.
     * onResume and the permission callbacks rely on it being set before they run.
     */
    private SettingsLocationDetailViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_settings_v2_location_details);

        viewModel = ViewModelProviders.of(this).get(SettingsLocationDetailViewModel.class);

        // Binding variable ids for the view model and this activity
        binding.setVariable(BR.viewModel, viewModel);
        // Exposes this activity to the layout under the parent variable, so layout expressions can
        // call its public methods.
        binding.setVariable(BR.parent, this);

        // Lets the binding observe LiveData used in layout expressions for as long as this
        // activity is alive.
        binding.setLifecycleOwner(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so state changed elsewhere, such as in the
        // system location settings, is read again.
        viewModel.update();
    }

    /**
     * Opens device location settingsMenu screen
     */
    public void openLocationSettings() {
        // Opens the system location source settings; when the user comes back, onResume refreshes
        // the view model.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
    }

    /**
     * Opens last server location on google maps
     */
    public void openServerLocation() {
        new DialogHelper().DialogEitherOr(this, getString(R.string.settings_dialog_open_location_title),
                getString(R.string.settings_dialog_open_location),
                (dialog, which) -> {
                    Utilities utilities = new Utilities();

                    // The map opens only when a last server location string is stored; with an
                    // empty value, confirming the dialog has no effect.
                    if(!utilities.getLastServerLocation().isEmpty()) {
                        // The stored location is used as a search query on a geo URI centred at
                        // 0,0, so the map app looks up the text rather than fixed coordinates.
                        Uri geolocation = Uri.parse("geo:0,0?q=" + utilities.getLastServerLocation());
                        Intent intent = new Intent(Intent.ACTION_VIEW, geolocation);
                        intent.setPackage("com.google.android.apps.maps");

                        // Checked before starting because startActivity throws
                        // ActivityNotFoundException when no installed activity in that package can
                        // handle the URI.
                        if (canResolveIntent(intent)) {
                            startActivity(intent);
                        }
                    }
                },
                (dialog, which) -> {

                });
    }

    /**
     * Opens last tracked device location on google maps
     */
    public void openTrackedLocation() {
        new DialogHelper().DialogEitherOr(this, getString(R.string.settings_dialog_open_location_title),
                getString(R.string.settings_dialog_open_location),
                (dialog, which) -> {
                    Utilities utilities = new Utilities();

                    // The tracked coordinates are read only when a last server location time
                    // exists; with none, the positive button does nothing.
                    if(utilities.getLastServerLocationTime()!=null) {
                        Double trackedLatitude = utilities.getLastTrackedLatitude();
                        Double trackedLongitude = utilities.getLastTrackedLongitude();

                        // Example: latitude 1.5 and longitude 2.25 give geo:1.5,2.25, since the
                        // Double values are concatenated in their default toString form.
                        Uri geolocation = Uri.parse("geo:" + trackedLatitude + "," + trackedLongitude);
                        Intent intent = new Intent(Intent.ACTION_VIEW, geolocation);
                        intent.setPackage("com.google.android.apps.maps");

                        if (canResolveIntent(intent)) {
                            startActivity(intent);
                        }
                    }
                },
                (dialog, which) -> {

                });
    }

    /**
     * Checks if intent can be resolved to a component name
     * @param intent to check
     * @return true if it can be resolved to a component name
     */
    public boolean canResolveIntent(Intent intent){
        // resolveActivity returns null when no installed component matches, which turns the lookup
        // into a boolean guard.
        return intent.resolveActivity(getPackageManager()) != null;
    }

    public void requestLocationPermissions() {

        // Both outcomes refresh the view model, so the screen shows the current permission state
        // whether the user granted or refused.
        new PermissionChecker(this)
                .isPermissionsGranted(this, new PermissionCallBack() {
                    @Override
                    public void onGranted() {
                        viewModel.update();
                    }

                    @Override
                    public void onDenied() {
                        viewModel.update();
                    }
                });
    }

    /**
     * Tries to resolve google play service issues by calling userResolvableError dialog
     */
    public void resolveGooglePlayServices() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCheck = googleApiAvailability.isGooglePlayServicesAvailable(this);
        // Nothing is shown when Play services are available or when the error cannot be resolved
        // by the user.
        if(resultCheck != ConnectionResult.SUCCESS){
            if (googleApiAvailability.isUserResolvableError(resultCheck)) {
                googleApiAvailability.getErrorDialog(this, resultCheck, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            }
        }

    }

    //region Navigation
    public void close() {
        // Finishes without setting a result, so a caller that started this activity for a result
        // receives RESULT_CANCELED.
        finish();
    }
    //endregion
}
