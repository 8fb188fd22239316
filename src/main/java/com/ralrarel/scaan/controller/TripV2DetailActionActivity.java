/*
 * Hosts the trip detail flow in one content container. It starts with the trip overview for the id
 * passed in the launching intent and stacks leg detail or submit screens on top of it. Fragments
 * drive navigation mostly by posting EventBus events, which the subscriber methods turn into a
 * push, a pop or a finish; the ITripCreate methods offer the same pop and finish as direct calls.
 * Pushed screens go on the back stack, so a pop returns to the screen below. Paths that go through
 * updateTripList report RESULT_OK, while close finishes without setting a result.
 */
package com.ralrarel.scaan.controller;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralrarel.scaan.Events.CloseTripDetailEvent;
import com.ralrarel.scaan.Events.EventBase;
import com.ralrarel.scaan.Events.FinishedUpdatedTrip;
import com.ralrarel.scaan.Events.OpenTravelLeg;
import com.ralrarel.scaan.Events.TripSubmitTravelRequest;
import com.ralrarel.scaan.Events.TripTravelSummaryDetailCloseWithSave;
import com.ralrarel.scaan.Events.UpdateTripLegEvent;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.controller.communicationInterfaces.ITripCreate;
import com.ralrarel.scaan.enums.TripDetailCloseAction;
import com.ralrarel.scaan.helpersUI.DialogHelper;
import com.ralrarel.scaan.model.TripDetailLeg;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/********************************************************************************************************
 **
 ** Activity to host the different trip create fragments that do data capture for trip screen
 **
 *******************************************************************************************************
 */
public class TripV2DetailActionActivity  extends AppCompatActivity implements ITripCreate {
    private static final String TAG = TripV2DetailActionActivity.class.getSimpleName();

    private FragmentManager fragMan;
    /**
     * Fragment type codes for createFragment; their decimal string is also used as the fragment
     * tag and the back stack entry name, e.g. TRIP_LEG_DETAIL becomes "1".
     */
    private final int TRIP_DETAIL_SUMMARY = 0;
    private final int TRIP_LEG_DETAIL = 1;
    private final int TRIP_SUBMIT_TRIP = 2;
    /**
     * Trip id handed to the overview fragment; null when the intent carried an empty string.
     */
    String tripId;
    Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_create);
        fragMan = getSupportFragmentManager();
        Intent intent = getIntent();
        // Without this extra no fragment is placed, so the container stays empty.
        if(intent.hasExtra("tripRequestId")){
            tripId = intent.getStringExtra("tripRequestId");
            // An empty id is turned into null so the overview receives null rather than an empty
            // string.
            if(tripId.isEmpty()){ tripId = null; }
            setFragment(TRIP_DETAIL_SUMMARY, null);
        }
        // Registered after the first fragment is placed and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Replaces the container content without a back stack entry, so this screen cannot be popped;
     * only the root overview is shown this way.
     */
    private void setFragment(int fragType, @Nullable EventBase data) {
        fragment = createFragment(fragType, data);
        String fragName = Integer.toString(fragType);

        fragMan.beginTransaction()
            .replace(R.id.content, fragment, fragName)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .commit();
        // Runs the commit at once so the overview is attached before onCreate goes on.
        fragMan.executePendingTransactions();
    }

    /**
     * Adds the new fragment over the current one instead of replacing it and records a back stack
     * entry, so popFragment removes exactly this fragment and shows the one underneath again. For
     * example, OpenTravelLeg adds type 1 with tag "1" above the overview.
     */
    private void pushFragment(int fragType, @Nullable EventBase data){
        fragment = createFragment(fragType, data);
        String fragName = Integer.toString(fragType);

        fragMan.beginTransaction()
            .add(R.id.content, fragment, fragName)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .addToBackStack(fragName)
            .commit();
    }

    private Fragment getCurrentFragment(){
        List<Fragment> fragmentList = fragMan.getFragments();
        // Takes the last fragment in the manager's list, which after pushFragment is the one added
        // most recently.
        return fragmentList.get(fragmentList.size()-1);
    }

    private void popFragment() {
        fragMan.popBackStack();
    }

    /**
     * Builds a new fragment for a type code and passes the event payload only when the event has
     * the expected class; an unknown type gives null.
     */
    private Fragment createFragment(int type, @Nullable EventBase event) {
        Fragment fragment = null;

        switch (type) {
            case TRIP_DETAIL_SUMMARY:
                fragment = TripV2DetailOverViewFragment.newInstance(tripId);
                break;
            case TRIP_LEG_DETAIL:
                fragment = TripV2LegDetailFragment.newInstance((event instanceof OpenTravelLeg) ? (OpenTravelLeg)event : null);
                break;
            case TRIP_SUBMIT_TRIP:
                fragment = TripV2SubmitFragment.newInstance(((event instanceof TripSubmitTravelRequest) ? (TripSubmitTravelRequest)event : null).data);
                break;
            default:
                break;
        }

        return fragment;
    }

    @Subscribe
    public void onEvent(OpenTravelLeg openTravelLeg){
        pushFragment(TRIP_LEG_DETAIL, openTravelLeg);
    }

    @Subscribe
    public void onEvent(TripSubmitTravelRequest submitTravelRequest){
        pushFragment(TRIP_SUBMIT_TRIP, submitTravelRequest);
    }

    /**
     * The overview fragment also subscribes to this event and merges the leg into its view model;
     * here the leg screen is removed.
     */
    @Subscribe
    public void onEvent(UpdateTripLegEvent updateTripLegEvent){
        popFragment();
    }

    @Subscribe
    public void onEvent(CloseTripDetailEvent closeTripDetailEvent){
        // CLOSE_LEG_DETAIL, posted from the leg detail fragment's data-loss dialog, only removes
        // the leg screen; any other action, such as the overview's CLOSE_LEG_SUMMARY, ends the
        // activity with RESULT_OK.
        if(closeTripDetailEvent.action == TripDetailCloseAction.CLOSE_LEG_DETAIL){
            popFragment();
        }else{
            updateTripList();
        }
    }

    @Subscribe
    public void onEvent(TripTravelSummaryDetailCloseWithSave tripTravelSummaryDetailCloseWithSave){
        DialogHelper dialogHelper = new DialogHelper();
        // The activity finishes only from the dialog's OK listener.
        dialogHelper.DialogConfirmOKAlert(this
                , getString(R.string.trip_dialog_detail_summary_closing)
                , getString(R.string.trip_dialog_detail_summary_closing_save)
                , (dialog, which) -> {
                    updateTripList();
        });
    }

    @Subscribe
    public void onEvent(FinishedUpdatedTrip finishedUpdatedTrip){
        updateTripList();
    }

    /**
     * Sets RESULT_OK with an empty intent before finishing, so the caller's result callback sees
     * success.
     */
    public void updateTripList(){
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * super is not called, so system back never finishes or pops on its own; the top fragment
     * decides. Leg detail and overview forward to their view models, and the submit screen is
     * popped.
     */
    @Override
    public void onBackPressed() {
        Fragment currentFragment = getCurrentFragment();

        if(currentFragment instanceof TripV2LegDetailFragment){
            ((TripV2LegDetailFragment) currentFragment).onBackPressed();
        }
        if(currentFragment instanceof TripV2DetailOverViewFragment){
            ((TripV2DetailOverViewFragment) currentFragment).onBackPressed();
        }
        if(currentFragment instanceof TripV2SubmitFragment){
            popFragment();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so a destroyed activity gets no further events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void close() { finish(); }

    @Override
    public void back() {
        popFragment();
    }

    @Override
    public void updateLeg(TripDetailLeg leg) {
        // The leg argument is not used; only the top fragment is popped.
        popFragment();
    }
}
