package com.ralrarel.scaan.controller;

import static com.ralrarel.scaan.controller.TripV1FormsTest.close;
import static com.ralrarel.scaan.controller.TripV1FormsTest.dialogMessage;
import static com.ralrarel.scaan.controller.TripV1FormsTest.idle;
import static com.ralrarel.scaan.controller.TripV1FormsTest.tapRow;
import static com.ralrarel.scaan.controller.TripV1FormsTest.type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralrarel.scaan.AppTestSupport;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.dto.rest.receive.TripRequestConfirmationDTO;
import com.ralrarel.scaan.dto.rest.send.TripRequestDTO;
import com.ralrarel.scaan.model.memory.TravelLeg;
import com.ralrarel.scaan.model.memory.TravelMethod;
import com.ralrarel.scaan.rest.CallResponse;
import com.ralrarel.scaan.services.WebAPIService;
import com.ralrarel.scaan.utilities.Utilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import stubs.server.StubServer;

/** Trips, first generation: the Trip item of the drawer (TripFragment) and My requests. */
@RunWith(RobolectricTestRunner.class)
public class TripV1Test {
    private static int users;
    private StubServer server;
    private MainActivity main;
    private String email;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        server.setSetting("enabledTrip", true);
        server.setSetting("enabledTripV2", false);
        email = "trip" + (++users) + "@who.int";
        AppTestSupport.signInWithScreenLock(email);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitFor(() -> new Utilities().getTripMenuOption());
    }

    @After
    public void tearDown() {
        server.setSetting("enabledTrip", true);
    }

    private View openTrips() {
        ListView drawer = main.findViewById(R.id.left_drawer);
        drawer.performItemClick(null, 1, 1);
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof TripFragment);
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
    }

    private Intent tap(View root, int id) {
        root.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Posts a one-leg request through the app's own service, as a form would. */
    private String seedTrip(String remarks, int from, int to) {
        TravelLeg leg = new TravelLeg();
        leg.setDepartureCityId(from);
        leg.setArrivalCityId(to);
        leg.setDepartureDate("2031-05-01T08:00:00Z");
        leg.setArrivalDate("2031-05-01T12:00:00Z");
        leg.getMethods().add(new TravelMethod());
        leg.getMethods().get(0).setMethod("NONE");
        TripRequestDTO trip = new TripRequestDTO(UUID.randomUUID().toString());
        trip.addLeg(leg);
        trip.setRemarks(remarks);
        boolean[] done = new boolean[1];
        new WebAPIService().postTripRequest(trip, new CallResponse<TripRequestConfirmationDTO>(null) {
            @Override
            public void onSuccess(TripRequestConfirmationDTO data) {
                done[0] = true;
            }
        });
        AppTestSupport.waitFor(() -> done[0]);
        String id = null;
        for (String key : server.user(email).getAsJsonObject("trips").keySet()) id = key;
        return id;
    }

    private ActivityController<TripListActivity> openMyRequests() {
        Intent list = tap(openTrips(), R.id.btn_my_requests);
        ActivityController<TripListActivity> screen = Robolectric.buildActivity(TripListActivity.class, list).setup();
        idle();
        return screen;
    }

    private static String status(RecyclerView list, int row) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.status)).getText().toString();
    }

    @Test
    public void tripButtonsEnableOnceTripsLoadAndOpenTheirScreens() {
        View root = openTrips();
        AppTestSupport.waitFor(() -> root.findViewById(R.id.btn_my_requests).isEnabled());
        assertEquals(TripOneWayActivity.class.getName(), tap(root, R.id.btn_one_way).getComponent().getClassName());
        assertEquals(RoundTripActivity.class.getName(), tap(root, R.id.btn_round_trip).getComponent().getClassName());
        assertEquals(MultiStopTripActivity.class.getName(), tap(root, R.id.btn_multiple_stops).getComponent().getClassName());
        assertEquals(TripListActivity.class.getName(), tap(root, R.id.btn_my_requests).getComponent().getClassName());
    }

    @Test
    public void notRegisteredShowsDialogAndOfflineKeepsButtonsDisabled() {
        server.setSetting("enabledTrip", false);
        View root = openTrips();
        AppTestSupport.waitFor(() -> main.getString(R.string.not_registered_message).equals(dialogMessage()));
        assertFalse(root.findViewById(R.id.btn_one_way).isEnabled());

        server.setSetting("enabledTrip", true);
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        View offline = openTrips();
        idle();
        assertFalse(offline.findViewById(R.id.btn_my_requests).isEnabled());
        TextView snack = main.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(main.getString(R.string.data_required_to_user_trip), snack.getText().toString());
        ActivityController<TripListActivity> list = Robolectric.buildActivity(TripListActivity.class, new Intent(main, TripListActivity.class)).setup();
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.no_connection).getVisibility());
        close(list);
    }

    @Test
    public void myRequestsNewestFirstEditAndCancel() throws InterruptedException {
        String older = seedTrip("First", 101, 103);
        Thread.sleep(1100);
        seedTrip("Second", 102, 104);
        ActivityController<TripListActivity> screen = openMyRequests();
        TripListActivity list = screen.get();
        RecyclerView rows = list.findViewById(R.id.recycle_view);
        tapRow(rows, 2, 0, false);
        assertTrue(list.isFinishing());
        Intent chosen = shadowOf(list).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        close(screen);

        // The chosen trip opens for editing in the multi-stop screen, loaded from the server.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, chosen);
        Intent edit = shadowOf(main).getNextStartedActivity();
        MultiStopTripActivity form = Robolectric.buildActivity(MultiStopTripActivity.class, edit).setup().get();
        AppTestSupport.waitFor(() -> "Second".equals(((TextView) form.findViewById(R.id.trip_remarks)).getText().toString()));
        assertEquals(form.getString(R.string.btn_update_request), ((TextView) form.findViewById(R.id.btn_submit)).getText().toString());
        type(form, R.id.trip_remarks, "Second, edited");
        form.findViewById(R.id.btn_next).performClick();
        idle();
        assertEquals("Copenhagen, DK", ((TextView) form.findViewById(R.id.txt_from)).getText().toString());
        type(form, R.id.purpose, "Audit");
        form.findViewById(R.id.btn_submit).performClick();
        AppTestSupport.waitFor(form::isFinishing);
        JsonObject stored = server.user(email).getAsJsonObject("trips").getAsJsonObject(chosen.getStringExtra("tripRequestId"));
        assertEquals("Second, edited", stored.get("remarks").getAsString());
        assertEquals("Audit", stored.getAsJsonArray("legs").get(0).getAsJsonObject().get("purpose").getAsString());
        assertEquals(1, stored.getAsJsonArray("legs").size());

        // Cancel the older one after confirming; the row then refuses editing and a second cancel.
        screen = openMyRequests();
        list = screen.get();
        rows = list.findViewById(R.id.recycle_view);
        tapRow(rows, 2, 1, true);
        assertEquals(list.getString(R.string.dialog_message_cancel_trip), dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        RecyclerView cancelled = rows;
        AppTestSupport.waitFor(() -> "Cancelled".equals(status(cancelled, 1)));
        assertEquals("CANCELLED", server.user(email).getAsJsonObject("trips").getAsJsonObject(older).get("status").getAsString());
        tapRow(rows, 2, 1, false);
        assertEquals(list.getString(R.string.toast_cannot_edit_trip), ShadowToast.getTextOfLatestToast());
        tapRow(rows, 2, 1, true);
        assertEquals(list.getString(R.string.toast_already_cancelled_trip), ShadowToast.getTextOfLatestToast());
        // Reloaded, the cancelled trip (now the latest update) comes back from the server as not editable.
        close(screen);
        screen = openMyRequests();
        tapRow(screen.get().findViewById(R.id.recycle_view), 2, 0, true);
        assertEquals(list.getString(R.string.toast_cannot_cancel_trip), ShadowToast.getTextOfLatestToast());
        close(screen);
    }

    @Test
    public void requestGoneFromTravelSystemCannotBeCancelledOrEdited() {
        String id = seedTrip("Gone", 101, 105);
        ActivityController<TripListActivity> screen = openMyRequests();
        TripListActivity list = screen.get();
        RecyclerView rows = list.findViewById(R.id.recycle_view);
        server.user(email).getAsJsonObject("trips").remove(id);
        tapRow(rows, 1, 0, true);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        AppTestSupport.waitFor(() -> list.getString(R.string.txt_delete_unavailable_on_undss).equals(dialogMessage()));
        assertEquals("Submitted", status(rows, 0));
        close(screen);

        Intent edit = new Intent(main, MultiStopTripActivity.class).putExtra("tripRequestId", id);
        MultiStopTripActivity form = Robolectric.buildActivity(MultiStopTripActivity.class, edit).setup().get();
        AppTestSupport.waitFor(() -> form.getString(R.string.txt_unavailable_on_undss).equals(dialogMessage()));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        assertTrue(form.isFinishing());
    }
}
