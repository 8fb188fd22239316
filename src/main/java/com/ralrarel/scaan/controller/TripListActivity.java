package com.ralrarel.scaan.controller;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrarel.scaan.Events.TripRequestDeleteEvent;
import com.ralrarel.scaan.Events.TripRequestSelectedEvent;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.dto.rest.receive.TripSummaryDTO;
import com.ralrarel.scaan.helpersUI.DialogHelper;
import com.ralrarel.scaan.rest.ResponseCodes;
import com.ralrarel.scaan.rest.CallResponse;
import com.ralrarel.scaan.rest.ErrorResponseDTO;
import com.ralrarel.scaan.services.WebAPIService;
import com.ralrarel.scaan.utilities.Utilities;
import com.ralrarel.scaan.view.TripListRecycleAdapter;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import net.danlew.android.joda.JodaTimeAndroid;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Lists the user's trip requests newest first, returns a selected id to the caller and cancels
 * requests on the server.
 */
public class TripListActivity extends AppCompatActivity {
    private static final String TAG = TripListActivity.class.getSimpleName();

    private WebAPIService webAPIService;
    private DialogHelper dialogHelper;

    private List<TripSummaryDTO> data;
    private TripListRecycleAdapter adapter;
    private Utilities util;

    @BindView(R.id.back_btn) ImageView btnBack;
    @BindView(R.id.recycle_view) RecyclerView recycleView;
    @BindView(R.id.list_panel) LinearLayout listPanel;
    @BindView(R.id.no_connection) TextView noConnection;

    @BindArray(R.array.trip_leg_status) String[] modelLegStatus;
    @BindArray(R.array.trip_leg_status_translation) String[] statusTranslation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_list);
        ButterKnife.bind(this);

        webAPIService = new WebAPIService();
        util = new Utilities();
        dialogHelper = new DialogHelper();

        // Back button from the top toolbar
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {backBtn();}
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subscribers receive events only between onStart and onStop, and the list is reloaded on
        // each start.
        EventBus.getDefault().register(this);
        updateList();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Method to call the server and request for the available trips.
     */
    private void updateList() {
        // If network available, user can submit request.
        if(webAPIService.networkAvailable()) {

            // Calling to server
            webAPIService.getTripRequests(new CallResponse<List<TripSummaryDTO>>(this) {
                @Override
                public void onSuccess(List<TripSummaryDTO> response) {
                    // Sorting trip list by "updated" field. (Newest first)
                    Collections.sort(response, new Comparator<TripSummaryDTO>() {
                        @Override public int compare(TripSummaryDTO t1, TripSummaryDTO t2) {
                        Date date1 = getDateTime(t1.getUpdated()).toDate();
                        Date date2 = getDateTime(t2.getUpdated()).toDate();
                        // Reversed order puts the most recently updated trip first.
                        return date2.compareTo(date1);
                        }
                    });
                    // The sorted response is kept as data and handed to the adapter. Both refer to
                    // the same list, so changes made through data show up after notifyItemChanged.
                    data = response;
                    displayList(data);
                }

                // Service call was unable to be deliver or had interrupted.
                @Override
                public void onFailure(boolean goBack) {
                    // Hides the list and shows the no-connection text.
                    listPanel.setVisibility(View.GONE);
                    noConnection.setVisibility(View.VISIBLE);
                }
            });
        }
        else {
            listPanel.setVisibility(View.GONE);
            noConnection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Method to display trip request list in the recycle view.
     * @param response data to be display.
     */
    private void displayList(List<TripSummaryDTO> response) {
        listPanel.setVisibility(View.VISIBLE);
        noConnection.setVisibility(View.GONE);
        adapter = new TripListRecycleAdapter(this, response, modelLegStatus, statusTranslation);
        recycleView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(adapter);
    }

    /**
     * Deletes selected trip request on the server.
     * Updates the list item to the Cancelled trip status
     * @param id the selected trip id to be deleted
     */
    private void cancelTrip(final String id) {
        if(webAPIService.networkAvailable()) {
            webAPIService.deleteTripRequest(id, new CallResponse<Void>(this) {
                @Override
                public void onSuccess(Void response) {
                    int tripItemAdapterIndex = getTripSummaryPosition(id);
                    // The local row is marked Cancelled instead of reloading the list from the
                    // server.
                    data.get(tripItemAdapterIndex).setStatus("Cancelled");
                    recycleView.getAdapter().notifyItemChanged(tripItemAdapterIndex);
                }

                @Override
                public boolean onError(int errorCode, ErrorResponseDTO errorResponse) {
                    switch (errorCode) {
                        case ResponseCodes.BAD_REQUEST_400:
                            // Matches the exact server message text; any other 400 message falls
                            // through and returns false.
                            if(errorResponse.getMessage().equals("Item not found on UNDSS system")) {
                                dialogHelper.DialogConfirmOKAlert(TripListActivity.this, getString(R.string.dialog_title_problem),
                                        getString(R.string.txt_delete_unavailable_on_undss), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Do nothing
                                    }
                                });
                                return true;
                            }
                    }
                    return false;
                }
            });
        }
        else {
            Toast.makeText(this, getString(R.string.txt_no_network_connection_available), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Finds the trip id from the list and its index position.
     * @param id the id to find the position.
     * @return index position of the list.
     */
    private int getTripSummaryPosition(String id) {
        // Linear search that returns the first matching id, or -1 when none matches.
        for(int i = 0; i < data.size(); i++) {
            if(data.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * User select a trip from the list to be edit.
     * The trip is send back to the calling fragment.
     * User will be send back to the parent fragment with the TRIP ID.
     * @param event object to hold the selected trip id.
     */
    @Subscribe
    public void onEvent(TripRequestSelectedEvent event) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("tripRequestId", event.getId());
        // The id reaches TripFragment.onActivityResult as the "tripRequestId" extra.
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * User deletes an request from the list.
     * Trip id is needed to identify the id inside the server.
     * @param event object to hold the trip id field.
     */
    @Subscribe
    public void onEvent(TripRequestDeleteEvent event) {
        Log.i(TAG, "Requested to delete trip item id = " + event.getId());
        cancelTrip(event.getId());
    }

    public void backBtn() {
        // A cancelled result makes the caller ignore the return.
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Method to convert to joda date format
     * @param stringDate date in string format to be converted.
     * @return DateTime object of joda date.
     */
    private DateTime getDateTime(String stringDate) {
        // The 'Z' is quoted as a literal, so no zone is read from the text and the value is parsed
        // in the default time zone. Text not in this form makes parseDateTime throw.
        String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
        // Initialises Joda time zone data before parsing. This runs on every call, so once per
        // comparison during sorting.
        JodaTimeAndroid.init(MyApplication.getInstance());
        DateTimeFormatter formatter = DateTimeFormat.forPattern(DATE_FORMAT);
        return formatter.parseDateTime(stringDate);
    }


}
