/*
 * Shows the trip overview with its legs, loading the trip for the id given by the host and showing
 * load progress in a toast and errors in snack bars. Three inputs feed
 * TripV2DetailSummaryViewModel: binding callbacks from the leg list, EventBus events, and a
 * connectivity receiver. That receiver state is read once when the view is created and then kept
 * current by broadcasts. Close and data-loss events become confirmation dialogs whose confirm
 * paths either post CloseTripDetailEvent or call the host's close. EventBus and receiver
 * registrations last from onViewCreated to onDestroyView.
 */
package com.ralrarel.scaan.controller;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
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
import com.ralrarel.scaan.Events.NetworkRequiredEvent;
import com.ralrarel.scaan.Events.TripSummaryDataLoss;
import com.ralrarel.scaan.Events.TripTravelSummaryDetailClose;
import com.ralrarel.scaan.Events.UpdateTripLegEvent;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.Receivers.NetworkState;
import com.ralrarel.scaan.bindings.communication.IRecyclerViewToTripDetailParent;
import com.ralrarel.scaan.dialog.TripConfirmSubmissionDialog;
import com.ralrarel.scaan.enums.LoadingState;
import com.ralrarel.scaan.enums.TripDetailCloseAction;
import com.ralrarel.scaan.helpersUI.DialogHelper;
import com.ralrarel.scaan.viewModelHelpers.StdErrorHandler.StdErrorHandlerService;
import com.ralrarel.scaan.viewmodels.TripV2DetailSummaryViewModel;

import net.steamcrafted.loadtoast.LoadToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/********************************************************************************************************
 **
 ** Trip summary fragment that captures the legs for a trip
 ******************************************************************************************************
 */
public class TripV2DetailOverViewFragment extends Fragment
        implements NetworkState.NetworkStateReceiver.NetworkStateReceiverListener, IRecyclerViewToTripDetailParent {
    private final static String TAG = TripV2DetailOverViewFragment.class.getSimpleName();

    /**
     * Host activity, set in onAttach; the cast there means only TripV2DetailActionActivity can
     * host this fragment.
     */
    private TripV2DetailActionActivity context;

    /**
     * Kept in a field and in the arguments; onCreate reloads it from the arguments, which the
     * framework restores when the fragment is recreated.
     */
    private String tripId;
    private TripV2DetailSummaryViewModel viewModel;
    private LoadToast loadToast;
    private StdErrorHandlerService stdErrorHandler;
    private NetworkState.NetworkStateReceiver networkStateReceiver;

    public static TripV2DetailOverViewFragment newInstance(String tripId){
        TripV2DetailOverViewFragment fragment = new TripV2DetailOverViewFragment();
        Bundle args = new Bundle();
        args.putString("tripId", tripId);
        fragment.setArguments(args);
        fragment.setTrip(tripId);
        return fragment;
    }

    private void setTrip(String tripId){
        this.tripId = tripId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) { tripId = getArguments().getString("tripId"); }

        // Created once per fragment instance but registered and unregistered with each view.
        networkStateReceiver = new NetworkState.NetworkStateReceiver();
        networkStateReceiver.addListener(this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = (TripV2DetailActionActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.trip_detail_summary_fragment, container, false);
        // Scoped to this fragment, so the model survives view recreation and configuration
        // changes.
        viewModel = ViewModelProviders.of(this).get(TripV2DetailSummaryViewModel.class);
        loadToast = new LoadToast(context);
        stdErrorHandler = new StdErrorHandlerService(context, dataBinding.getRoot());

        // generated binding variable ids
        dataBinding.setVariable(BR.viewModel, viewModel);
        dataBinding.setVariable(BR.parent, this);
        dataBinding.setLifecycleOwner(this);

        viewModel.errorCode.observe(this, value -> stdErrorHandler.errorMessage(value));
        // LOADING shows the toast with the loading text offset by 250, SUCCESS and FAILED switch
        // it to the matching end state, and a null value is skipped.
        viewModel.isLoading.observe(this, value -> {
            if (value == null) { return; }
            switch (value) {
                case LOADING:
                    loadToast.setText(getString(R.string.loading_trip_details))
                            .setTranslationY(250)
                            .show();
                    break;
                case SUCCESS:
                    loadToast.success();
                    break;
                case FAILED:
                    loadToast.error();
                    break;
            }
        });

        // Hands over the trip id, possibly null, after both observers are attached.
        viewModel.setTripDetails(tripId);
        return dataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both registrations here are undone in onDestroyView.
        EventBus.getDefault().register(this);
        context.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // Reads the current connection directly so the view model gets a value without waiting for
        // a broadcast; no active network counts as offline.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        boolean onConnected = (activeNetworkInfo != null && activeNetworkInfo.isConnected());
        networkAvailable(onConnected);
    }

    @Override
    public void cellClickedWithId(int id, int cellType) {
        // Cell type 2 goes to LegClicked with the id, 0 to AddLegBtnClicked without it; other
        // types are ignored.
        switch (cellType){
            case 2: viewModel.LegClicked(id); break;
            case 0: viewModel.AddLegBtnClicked(); break;
        }
    }

    @Override
    public void cellClickedActionWithId(int id, int action) {
        Log.i(TAG, "leg action = "+action);
        viewModel.LegActionClicked(id, action);
    }

    @Subscribe
    public void onEvent(NetworkRequiredEvent networkRequiredEvent){
        stdErrorHandler.errorSnackBar(getString(R.string.trip_toast_network_required));
    }

    @Subscribe
    public void onEvent(UpdateTripLegEvent updateTripLegEvent){
        // The host activity also receives this event and pops the leg screen; here the change is
        // applied to the overview's model.
        viewModel.updateLeg(updateTripLegEvent);
    }

    @Subscribe
    public void onEvent(TripSummaryDataLoss tripSummaryDataLoss){
        DialogHelper dialogHelper = new DialogHelper();
        // Confirming posts CLOSE_LEG_SUMMARY, which the host treats as "not CLOSE_LEG_DETAIL" and
        // so finishes with RESULT_OK; the second listener is empty.
        dialogHelper.DialogEitherOr(context
                , getString(R.string.trip_dialog_detail_summary_leg_closing)
                , getString(R.string.trip_dialog_detail_summary_leg_data_loss)
                , (dialog, which) -> { EventBus.getDefault().post(new CloseTripDetailEvent(TripDetailCloseAction.CLOSE_LEG_SUMMARY)); }
                , (dialog, which) -> {});
    }

    @Subscribe
    public void onEvent(TripTravelSummaryDetailClose tripTravelSummaryDetailClose){
        DialogHelper dialogHelper;
        // NO_TRIP_INFO and SAVE_TRIP_NO_DATA only show a snack bar, NO_CHANGES asks before
        // closing, and SUBMIT_TRIP opens the submission dialog; any other action does nothing.
        switch (tripTravelSummaryDetailClose.action){
            case NO_TRIP_INFO:
                stdErrorHandler.errorSnackBar(getString(R.string.trip_dialog_detail_summary_no_leg_data));
                break;
            case NO_CHANGES:
                dialogHelper = new DialogHelper();
                dialogHelper.DialogEitherOr(context
                        , getString(R.string.trip_dialog_detail_summary_closing)
                        , getString(R.string.trip_dialog_detail_summary_no_changes)
                        , (dialog, which) -> {
                            // The host's close finishes without a result, unlike the
                            // CloseTripDetailEvent path.
                            context.close();
                        }
                        , (dialog, which) -> {});
                break;
            case SAVE_TRIP_NO_DATA:
                stdErrorHandler.errorSnackBar(getString(R.string.trip_dialog_detail_summary_save_no_leg_data));
                break;
            case SUBMIT_TRIP:
                TripConfirmSubmissionDialog tripConfirmSubmissionDialog = new TripConfirmSubmissionDialog(context, viewModel);
                // A touch outside the dialog does not cancel it; it receives the view model to act
                // on.
                tripConfirmSubmissionDialog.setCanceledOnTouchOutside(false);
                tripConfirmSubmissionDialog.show();
            break;
        }
    }

    /**
     * Called from the host's onBackPressed; what back does is left to the view model.
     */
    public void onBackPressed() { viewModel.backBtn(); }

    @Override
    public void onPause() {
        super.onPause();

        // A pause in the middle of a load switches the toast to its error state instead of leaving
        // it loading.
        if(viewModel.isLoading.getValue() == LoadingState.LOADING){ loadToast.error(); }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The receiver was registered on the activity, so it is unregistered there too.
        context.unregisterReceiver(networkStateReceiver);
    }

    /**
     * Called once from onViewCreated and then by the receiver; only forwards the flag.
     */
    @Override
    public void networkAvailable(boolean networkAvailable) {
        viewModel.networkAvailable(networkAvailable);
    }
}
