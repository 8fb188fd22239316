/*
 * Offers buttons for one-way, round-trip and multi-stop trip screens and for a list of earlier
 * requests, and enables them only after the server's trip request call succeeds. While resumed,
 * the fragment listens for connectivity broadcasts. On each change and each resume it re-checks
 * the network and, if the network is up and no call is pending, fetches the user's trips through
 * WebAPIService. The pending call is kept in tripRequest, which blocks duplicate calls and is
 * cancelled in onPause along with unregistering the receiver. A trip picked in the list comes back
 * through onActivityResult and opens the multi-stop screen in edit mode.
 */
package com.ralrarel.scaan.controller;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.ralrarel.scaan.Interface.IFragmentTitle;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.Receivers.NetworkState;
import com.ralrarel.scaan.dto.rest.receive.TripSummaryDTO;
import com.ralrarel.scaan.helpersUI.DialogHelper;
import com.ralrarel.scaan.rest.ResponseCodes;
import com.ralrarel.scaan.rest.CallResponse;
import com.ralrarel.scaan.rest.ErrorResponseDTO;
import com.ralrarel.scaan.rest.ServerHeaderDTO;
import com.ralrarel.scaan.services.WebAPIService;

import java.util.List;

import retrofit2.Call;

/**
 * This class is responsible for managing and displaying the Trip functions. From this fragment the user
 * can request One-way, Round Trip, Multi-leg, and edit previous trip request.
 */
@SuppressWarnings("FieldCanBeLocal")
public class TripFragment extends Fragment implements IFragmentTitle, NetworkState.NetworkStateReceiver.NetworkStateReceiverListener {

    /**
     * Log tag used when a trip is selected for editing.
     */
    private static final String TAG = TripFragment.class.getSimpleName();

    private WebAPIService webAPIService;
    private NetworkState.NetworkStateReceiver networkStateReceiver;
    /**
     * Holds the in-flight trip request; a non-null value means a call is pending, so checkCanUse
     * does not start another. The success and failure callbacks set it back to null.
     */
    private Call<ServerHeaderDTO<List<TripSummaryDTO>>> tripRequest;

    /**
     * Kept from onViewCreated so errorSnackBar has a view to anchor the Snackbar to.
     */
    private View rootView;
    @BindView(R.id.btn_one_way) AppCompatButton btnOneWay;
    @BindView(R.id.btn_round_trip) AppCompatButton btnRoundTrip;
    @BindView(R.id.btn_multiple_stops) AppCompatButton btnMultipleStops;
    @BindView(R.id.btn_my_requests) AppCompatButton btnMyRequests;

    private Unbinder unbinder; // Binder for butter knife

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance rather than once per view, so it outlives view
        // recreation.
        webAPIService = new WebAPIService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_trip, container, false);
        // Fills the @BindView fields from the inflated view; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;

        btnOneWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), TripOneWayActivity.class);
                startActivity(i);
            }
        });

        btnRoundTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), RoundTripActivity.class);
                startActivity(i);
            }
        });

        btnMultipleStops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), MultiStopTripActivity.class);
                startActivity(i);
            }
        });

        btnMyRequests.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), TripListActivity.class);
                // Started for a result with request code 347, which onActivityResult matches in
                // order to read the chosen trip id.
                startActivityForResult(i, 347);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver is made on each resume because onPause unregisters the previous one. The
        // two calls must stay paired, or the receiver is leaked or unregisterReceiver throws for a
        // receiver that is not registered.
        networkStateReceiver = new NetworkState.NetworkStateReceiver(); // Network change listener
        networkStateReceiver.addListener(this);
        getActivity().registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the check at once, so the buttons reflect the current state without waiting for a
        // broadcast.
        networkAvailable(webAPIService.networkAvailable());
    }

    /**
     * Network availability listener
     * @param isAvailable True: Network available, False: Network not available.
     */
    @Override
    public void networkAvailable(boolean isAvailable) {
        // The isAvailable argument is ignored; checkCanUse queries WebAPIService again.
        checkCanUse();
    }

    /**
     * This method check if app have the necessary resources to proceed with this fragment.
     */
    private void checkCanUse() {
        // If network is available this fragment can be used.
        if(webAPIService.networkAvailable()) {
            // Prevents a second request while one is pending, for example when a connectivity
            // broadcast arrives right after onResume has started a call.
            if(tripRequest == null) {

                // Attempt to request for user trips information
                tripRequest = webAPIService.getTripRequests(new CallResponse<List<TripSummaryDTO>>(getActivity()) {
                    @Override
                    public void onSuccess(List<TripSummaryDTO> response) {
                        // The buttons are enabled only here; an error response disables them, and
                        // a failure leaves their state unchanged.
                        setButtonState(true);
                        tripRequest = null;
                    }

                    @Override
                    public void onFailure(boolean response){
                        tripRequest = null;
                    }

                    //Handle with service call response errors
                    @Override
                    public boolean onError(int errorCode, ErrorResponseDTO errorResponse) {
                        setButtonState(false);

                        // Returning true marks the error as handled here. A 403 means the user is
                        // not registered, so a dialog explains it, while any other code returns
                        // false as not handled here.
                        switch (errorCode) {
                            case ResponseCodes.FORBIDDEN_403:
                                Activity activity = getActivity();
                                new DialogHelper().DialogOkAlert(activity, getString(R.string.dialog_not_registered), getString(R.string.not_registered_message));
                                return true;
                            default:
                                return false;
                        }
                    }
                });
            }
        }
        else {
            // Without a network, all buttons are disabled and a Snackbar tells the user that data
            // access is needed.
            setButtonState(false);
            errorSnackBar(getString(R.string.data_required_to_user_trip));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the pending call so it does not keep running once the fragment leaves the
        // foreground.
        if(tripRequest != null) {
            tripRequest.cancel();
        }
        // Pairs with the registration in onResume; each pause must undo exactly one registration.
        getActivity().unregisterReceiver(networkStateReceiver);
    }

    /**
     * Changes buttons enabled state
     * @param enabled True: enable all buttons, False: disable all buttons
     */
    private void setButtonState(boolean enabled) {
        // All four buttons always share one enabled state.
        btnOneWay.setEnabled(enabled);
        btnRoundTrip.setEnabled(enabled);
        btnMultipleStops.setEnabled(enabled);
        btnMyRequests.setEnabled(enabled);
    }

    /**
     * Displays a SnackBar message.
     * @param message Message to display.
     */
    private void errorSnackBar(String message) {
        // Displays a SnackBar message
        Snackbar.make(rootView, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public String getTitle() {
        return getString(R.string.fragment_title_trip);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound button fields, so the buttons must not be used after this point; a
        // second unbind throws.
        unbinder.unbind();
    }

    /**
     * Starts new trip activity with the trip request id field to be edited.
     * @param requestCode Code from the requested activity.
     * @param resultCode Code from the response activity.
     * @param data This method contains the trip id data filed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Example: a RESULT_OK result for request 347 with tripRequestId "abc" opens
        // MultiStopTripActivity with that id. A missing, null or empty id, another request code or
        // a cancelled result does nothing.
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == 347) {
                if(data != null) {
                    if(data.hasExtra("tripRequestId")) {
                        String tripId = data.getStringExtra("tripRequestId");
                        if(tripId != null && !tripId.isEmpty()) {
                            Log.i(TAG, "Selected trip with the id = " + tripId + " to edit");
                            Intent i = new Intent(getActivity(), MultiStopTripActivity.class);
                            i.putExtra("tripRequestId", tripId);
                            startActivity(i);
                        }
                    }
                }
            }
        }
    }

}
