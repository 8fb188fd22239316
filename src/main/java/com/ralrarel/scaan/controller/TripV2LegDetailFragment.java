/*
 * Edits one trip leg, seeded from the OpenTravelLeg event that opened it. The layout calls the
 * public methods here to start pickers. Transport mode and location screens return through
 * onActivityResult keyed by request code, date and time dialogs write back through view model
 * setters, and detail dialogs receive the view model itself. Location picking is refused while the
 * network flag, kept current by the connectivity receiver, is false. A TripLegDataLoss event shows
 * a dialog whose confirm path posts CLOSE_LEG_DETAIL, and the host activity then pops this
 * fragment.
 */
package com.ralrarel.scaan.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.ralrarel.scaan.BR;
import com.ralrarel.scaan.Events.CloseTripDetailEvent;
import com.ralrarel.scaan.Events.OpenTravelLeg;
import com.ralrarel.scaan.Events.TripLegDataLoss;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.Receivers.NetworkState;
import com.ralrarel.scaan.controller.communicationInterfaces.ITripCreate;
import com.ralrarel.scaan.dialog.TransportModeDetailDialog;
import com.ralrarel.scaan.dialog.TripContactDetailsDialog;
import com.ralrarel.scaan.dialog.TripPurposeDetailsDialog;
import com.ralrarel.scaan.enums.TripDetailCloseAction;
import com.ralrarel.scaan.helpersUI.DateHelper;
import com.ralrarel.scaan.helpersUI.DialogHelper;
import com.ralrarel.scaan.viewModelHelpers.StdErrorHandler.StdErrorHandlerService;
import com.ralrarel.scaan.viewmodels.TripV2LegDetailViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/********************************************************************************************************
 **
 ** Leg detail fragment to add/edit trip leg details
 **
 ******************************************************************************************************
 */
public class TripV2LegDetailFragment  extends Fragment
        implements NetworkState.NetworkStateReceiver.NetworkStateReceiverListener {

    private TripV2DetailActionActivity activity;
    private TripV2LegDetailViewModel viewModel;
    /**
     * Event payload held only in this field, not in fragment arguments; onCreateView reads it, so
     * newInstance must have set it before the view is created.
     */
    private OpenTravelLeg openLegDetail;
    private StdErrorHandlerService stdErrorHandler;
    /**
     * Starts false, so selectLocation refuses until the receiver reports a connection.
     */
    private boolean networkAvailable = false;
    private NetworkState.NetworkStateReceiver networkStateReceiver;

    /**
     * Package-private factory used by the host's createFragment.
     */
    static TripV2LegDetailFragment newInstance(OpenTravelLeg openTravelLeg){
        TripV2LegDetailFragment fragment = new TripV2LegDetailFragment();
        fragment.setTrip(openTravelLeg);

        return fragment;
    }

    private void setTrip(OpenTravelLeg openTravelLegDetailFragment){
        openLegDetail = openTravelLegDetailFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // A host that does not implement ITripCreate makes attaching throw; the stored reference
        // is typed as TripV2DetailActionActivity.
        if (context instanceof ITripCreate) {
            activity = (TripV2DetailActionActivity) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ITripCreate");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_trip_v2_leg_detail, container, false);
        viewModel = ViewModelProviders.of(this).get(TripV2LegDetailViewModel.class);
        // Seeds the view model with the leg, the prior and post dates, the action, the previous
        // departure city id, name and country, and the id for a new leg; this runs each time the
        // view is created.
        viewModel.setTripLeg(openLegDetail.getLeg()
                , openLegDetail.getPriorDate()
                , openLegDetail.getPostDate()
                , openLegDetail.getAction()
                , openLegDetail.getPreviousDptCityId()
                , openLegDetail.getPreviousDptCity()
                , openLegDetail.getPreviousDptCountry()
                , openLegDetail.getNewLegId());
        stdErrorHandler = new StdErrorHandlerService(activity, dataBinding.getRoot());
        // View model error codes are shown through the error handler bound to this view's root.
        viewModel.errorCode.observe(this, value -> stdErrorHandler.errorMessage(value));

        // generated binding variable ids
        dataBinding.setVariable(BR.viewModel, viewModel);
        dataBinding.setVariable(BR.fragment, this);
        dataBinding.setLifecycleOwner(this);

        return dataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        // Registered with each view and unregistered in onDestroyView.
        networkStateReceiver = new NetworkState.NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        activity.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Opens the transport type picker with the current mode; its result comes back under request
     * code 350 as the "tripMode" extra.
     */
    public void setTravelMode(){
        Intent intent = new Intent(activity, TripTransportTypeActivity.class);
        intent.putExtra("TRANSPORT_MODE", viewModel.travelMode.getValue());
        startActivityForResult(intent, 350);
    }

    public void selectLocation(boolean isDeparture){
        // Offline, only a snack bar is shown; online, the picker gets the direction flag and is
        // started with 346 when isDeparture is true and 345 otherwise.
        if(!networkAvailable){ stdErrorHandler.errorSnackBar(getString(R.string.trip_toast_network_required)); }
        else {
            Intent intent = new Intent(activity, TripLocationSelectionActivity.class);
            intent.putExtra("TRAVEL_DIRECTION", isDeparture);
            startActivityForResult(intent, isDeparture ? 346 : 345);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String cityName;
        int cityId;
        String cityCountryCode;

        // Results other than RESULT_OK are ignored, as are unlisted request codes and results
        // missing any required extra.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case 346:
                    // All three city extras must be present; they are applied in one view model
                    // call so id, name and country change together.
                    if(data != null
                            && data.hasExtra("cityId")
                            && data.hasExtra("cityName")
                            && data.hasExtra("cityCountryCode")
                    ){
                        cityId = data.getIntExtra("cityId",0);
                        cityName = data.getStringExtra("cityName");
                        cityCountryCode = data.getStringExtra("cityCountryCode");

                        viewModel.setArrival(cityId, cityName, cityCountryCode);
                    }
                    break;
                case 345:
                    if(data != null
                            && data.hasExtra("cityId")
                            && data.hasExtra("cityName")
                            && data.hasExtra("cityCountryCode")
                    ){
                        cityId = data.getIntExtra("cityId",0);
                        cityName = data.getStringExtra("cityName");
                        cityCountryCode = data.getStringExtra("cityCountryCode");

                        viewModel.setDeparture(cityId, cityName, cityCountryCode);
                    }
                    break;
                case 350:
                    // The presence check means the default 0 is never what gets passed on.
                    if(data != null && data.hasExtra("tripMode")){
                        int selTransportType = data.getIntExtra("tripMode", 0);
                        viewModel.setModeOfTravel(selTransportType);
                    }
                    break;
            }
        }
    }

    public void pickDptDate(){
        // Opens a date dialog at the leg's current departure date, limited by the view model's
        // departure bounds; the picked year, month and day go to setDptDate.
        DateHelper.pickDate(activity
                , (view, year, month, dayOfMonth) -> {
                    viewModel.setDptDate(year, month, dayOfMonth);
                }
                , viewModel.getTravelLeg().getDepartureDate()
                , viewModel.getMinDptDate()
                , viewModel.getMaxDptDate());
    }

    public void pickArrDate(){
        DateHelper.pickDate(activity
                , (view, year, month, dayOfMonth) -> {
                    viewModel.setArrDate(year, month, dayOfMonth);
                }
                , viewModel.getTravelLeg().getArrivalDate()
                , viewModel.getMinArrDate()
                , viewModel.getMaxArrDate());
    }

    public void pickDptTime(){
        // Opens a time dialog from the departure date; the seconds value is dropped and only hour
        // and minute reach setDptTime.
        DateHelper.pickTime(activity
                , (view, hourOfDay, minute, second) -> {
                    viewModel.setDptTime(hourOfDay, minute);
                }
                , viewModel.getTravelLeg().getDepartureDate()
                , viewModel.getMinDptDate()
                , viewModel.getMaxDptTime());
    }

    public void pickArrTime(){
        // Same as the departure time picker but seeded from the arrival date and the arrival
        // bounds.
        DateHelper.pickTime(activity
                , (view, hourOfDay, minute, second) -> { viewModel.setArrTime(hourOfDay, minute); }
                , viewModel.getTravelLeg().getArrivalDate()
                , viewModel.getMinArrDate()
                , viewModel.getMaxArrDate());
    }

    public void openContactDetailsDialog(){
        TripContactDetailsDialog tripContactDetailsDialog = new TripContactDetailsDialog(activity, viewModel);
        tripContactDetailsDialog.show();
    }

    public void openTransportModeDetailsDialog(){
        // A null travel mode means none is chosen, and then the dialog is not opened; the purpose
        // dialog below uses the same check.
        Integer mode = viewModel.travelMode.getValue();
        if(mode != null) {
            TransportModeDetailDialog transportModeDetailsDialog = new TransportModeDetailDialog(activity, viewModel, mode);
            transportModeDetailsDialog.show();
        }
    }

    public void openTripPurposeDetailsDialog(){
        Integer mode = viewModel.travelMode.getValue();
        if(mode != null) {
            TripPurposeDetailsDialog tripPurposeDetailsDialog = new TripPurposeDetailsDialog(activity, viewModel, mode);
            tripPurposeDetailsDialog.show();
        }
    }

    @Subscribe
    public void onEvent(TripLegDataLoss tripLegDataLoss){
        DialogHelper dialogHelper = new DialogHelper();
        // Confirming posts CLOSE_LEG_DETAIL, which the host handles by popping this fragment; the
        // second listener is empty.
        dialogHelper.DialogEitherOr(activity
                , getString(R.string.trip_dialog_detail_summary_leg_closing)
                , getString(R.string.trip_dialog_detail_summary_leg_data_loss)
                , (dialog, which) -> { EventBus.getDefault().post(new CloseTripDetailEvent(TripDetailCloseAction.CLOSE_LEG_DETAIL)); }
                , (dialog, which) -> {});
    }

    /**
     * Called from the host's onBackPressed; the view model decides what back does.
     */
    public void onBackPressed() { viewModel.backBtn(); }

    @Override
    public void networkAvailable(boolean networkAvailable) {
        // A local copy is kept for selectLocation besides forwarding to the view model.
        this.networkAvailable = networkAvailable;
        viewModel.networkAvailable(networkAvailable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Unregisters the receiver created in onViewCreated from the activity it was registered
        // on.
        activity.unregisterReceiver(networkStateReceiver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
