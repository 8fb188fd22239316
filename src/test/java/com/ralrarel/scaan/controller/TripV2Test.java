package com.ralrarel.scaan.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.ralrarel.scaan.AppTestSupport;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.utilities.Utilities;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import stubs.server.StubServer;

/** Travel requests, second generation: from the drawer's Trip item with the server's enabledTripV2 on. */
@RunWith(RobolectricTestRunner.class)
public class TripV2Test {
    static final String EMAIL = "trip2@who.int";
    static final TimeZone ZONE = TimeZone.getDefault();
    StubServer server;
    MainActivity main;
    /** Screens the test runs; those the app finished are destroyed as the system would (they leave the event bus). */
    static final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        server.setSetting("enabledTripV2", true);
        AppTestSupport.signIn(EMAIL);
        main = run(Robolectric.buildActivity(MainActivity.class)).get();
        AppTestSupport.waitFor(() -> new Utilities().getTripV2FeatureEnabled());
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(ZONE);
        server.setSetting("enabledTripV2", false);
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
        screens.clear();
    }

    static <T extends Activity> ActivityController<T> run(ActivityController<T> c) {
        screens.add(c);
        return c.setup();
    }

    // ---- helpers: the user's taps

    View openList() {
        main.selectItem(1);
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof TripV2RequestsFragment);
        View v = main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        SwipeRefreshLayout refresh = v.findViewById(R.id.swipe_refresh);
        AppTestSupport.waitFor(() -> !refresh.isRefreshing());
        return v;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    /** Taps a view, or the nearest clickable parent. */
    static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    static List<View> find(View root, int id) {
        layout(root.getRootView());
        List<View> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    static List<String> texts(View root) {
        layout(root.getRootView());
        List<String> out = new ArrayList<>();
        texts(root, out);
        return out;
    }

    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    static void popup(View anchor, int item) {
        tap(anchor);
        PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(p).getOnMenuItemClickListener().onMenuItemClick(p.getMenu().getItem(item));
        idle();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the screen the host started for a result and hands its result back to the host. */
    static <T extends Activity> T startedScreen(Class<T> type) {
        Intent i = nextStarted();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return run(Robolectric.buildActivity(type, i)).get();
    }

    static void returnResult(Activity host, Activity started) {
        Intent request = started.getIntent();
        shadowOf(host).receiveResult(request, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        idle();
        if (host instanceof MainActivity) { // the list reloads from the server
            View refresh = ((MainActivity) host).findViewById(R.id.swipe_refresh);
            AppTestSupport.waitFor(() -> { idle(); return !((SwipeRefreshLayout) refresh).isRefreshing(); });
        }
        for (ActivityController<?> c : new ArrayList<>(screens)) {
            if (c.get() == started) {
                screens.remove(c);
                c.pause().stop().destroy();
            }
        }
        idle();
    }

    void pickCity(FragmentActivity host, View selector, String typed) {
        tap(selector);
        TripLocationSelectionActivity loc = startedScreen(TripLocationSelectionActivity.class);
        ((EditText) loc.findViewById(R.id.city)).setText(typed);
        RecyclerView results = loc.findViewById(R.id.recycle_view);
        AppTestSupport.waitFor(() -> { layout(results.getRootView()); return results.getChildCount() > 0; });
        tap(results.getChildAt(0));
        assertTrue(loc.isFinishing());
        returnResult(host, loc);
    }

    static void pickDate(FragmentActivity a, View clk, int y, int m, int d) {
        tap(clk);
        DatePickerDialog dlg = (DatePickerDialog) a.getSupportFragmentManager().findFragmentByTag("Tag");
        dlg.getOnDateSetListener().onDateSet(dlg, y, m, d);
        dlg.dismiss();
        idle();
    }

    static void pickTime(FragmentActivity a, View clk, int h, int min) {
        tap(clk);
        TimePickerDialog dlg = null;
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof TimePickerDialog) dlg = (TimePickerDialog) f;
        dlg.getOnTimeSetListener().onTimeSet(dlg, h, min, 0);
        dlg.dismiss();
        idle();
    }

    /** Taps what opens the leg screen; the system then tells it the network state. */
    static View openLeg(FragmentActivity trip, View v) {
        tap(v);
        return legScreen(trip);
    }

    static View legScreen(FragmentActivity trip) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        return trip.getSupportFragmentManager().findFragmentByTag("1").getView();
    }

    /** Adds a Geneva - Nairobi leg with dates and a hotel contact, as the user fills the leg screen. */
    void addLeg(FragmentActivity trip, View overview) {
        View leg = openLeg(trip, find(overview, R.id.add_leg_icon).get(0));
        pickCity(trip, leg.findViewById(R.id.from_selector), "Gene");
        pickCity(trip, leg.findViewById(R.id.to_selector), "Nair");
        assertEquals("Geneva", ((TextView) leg.findViewById(R.id.from_city)).getText().toString());
        assertEquals("Nairobi", ((TextView) leg.findViewById(R.id.to_city)).getText().toString());
        pickDate(trip, leg.findViewById(R.id.dpt_date_clk), 2030, 2, 10);
        pickTime(trip, leg.findViewById(R.id.dpt_time_clk), 9, 30);
        pickDate(trip, leg.findViewById(R.id.arr_date_clk), 2030, 2, 10);
        pickTime(trip, leg.findViewById(R.id.arr_time_clk), 17, 0);

        tap(leg.findViewById(R.id.contact_hotel_btn));
        Dialog contact = ShadowDialog.getLatestDialog();
        ((EditText) contact.findViewById(R.id.name)).setText("Hotel Kenya");
        ((EditText) contact.findViewById(R.id.address)).setText("Moi Avenue, Nairobi");
        ((EditText) contact.findViewById(R.id.email)).setText("desk@hotel.example.org");
        tap(contact.findViewById(R.id.ok_btn));
        assertFalse(contact.isShowing());
        tap(leg.findViewById(R.id.purpose_btn));
        Dialog purpose = ShadowDialog.getLatestDialog();
        ((EditText) purpose.findViewById(R.id.purpose)).setText("Mission");
        tap(purpose.findViewById(R.id.ok_btn));
        tap(leg.findViewById(R.id.confirm_btn));
    }

    /** Seeds a trip on the server for the user, as an earlier submission would have left it. */
    void seedTrip(String id, String status, String arrival) {
        JsonObject leg = new JsonObject();
        leg.addProperty("leg", 1);
        leg.addProperty("departureCityId", 101);
        leg.addProperty("departureCityName", "Geneva");
        leg.addProperty("departureCountryCode", "CH");
        leg.addProperty("arrivalCityId", 103);
        leg.addProperty("arrivalCityName", arrival);
        leg.addProperty("arrivalCountryCode", "KE");
        leg.addProperty("departureDate", "2030-03-10T09:30:00Z");
        leg.addProperty("arrivalDate", "2030-03-10T17:00:00Z");
        leg.addProperty("status", status);
        JsonObject contact = new JsonObject();
        contact.addProperty("name", "Hotel Kenya");
        contact.addProperty("address", "Moi Avenue, Nairobi");
        leg.add("contact", contact);
        JsonObject trip = new JsonObject();
        trip.addProperty("id", id);
        trip.addProperty("status", status);
        trip.addProperty("updated", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
        trip.add("legs", new com.google.gson.JsonArray());
        trip.getAsJsonArray("legs").add(leg);
        server.user(EMAIL).getAsJsonObject("trips").add(id, trip);
    }

    static View row(View list, String text) {
        for (View m : find(list, R.id.menu)) {
            View r = m;
            while (!(r.getParent() instanceof RecyclerView)) r = (View) r.getParent();
            if (texts(r).toString().contains(text)) return r;
        }
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    // ---- the jobs

    @Test
    public void newTripWithOneLegIsSavedAsDraftAndListed() {
        View list = openList();
        tap(list.findViewById(R.id.floating_add_button));
        TripV2DetailActionActivity trip = startedScreen(TripV2DetailActionActivity.class);
        View overview = trip.getSupportFragmentManager().findFragmentByTag("0").getView();

        addLeg(trip, overview);
        assertTrue(texts(overview).toString(), texts(overview).contains("Geneva, CH"));

        tap(overview.findViewById(R.id.save_btn));
        assertTrue(trip.isFinishing());
        returnResult(main, trip);
        assertTrue(texts(list).toString(), texts(list).contains("Draft"));
    }

    @Test
    public void listFiltersByStatusAndHidesAddWhenNotRegistered() {
        seedTrip("L-1", "SUBMITTED", "Nairobi");
        View list = openList();
        assertTrue(texts(list).toString(), texts(list).contains("Submitted"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.floating_add_button).getVisibility());

        popup(list.findViewById(R.id.filter_group), 5); // Cancelled
        assertFalse(texts(list).contains("Submitted"));
        assertTrue(texts(list).contains("No travel requests."));

        server.setSetting("enabledTripV2", false); // the server now answers 403
        list = openList();
        assertEquals(View.GONE, list.findViewById(R.id.floating_add_button).getVisibility());
        assertTrue(texts(list).contains(main.getString(R.string.not_registered_message)));
    }

    @Test
    public void openReadOnlyOrEditableAndCancelFromRowMenu() {
        seedTrip("O-1", "CANCELLED", "Juba");
        seedTrip("O-2", "SUBMITTED", "Mombasa");
        seedTrip("O-3", "SUBMITTED", "Kigali");
        View list = openList();

        tap(row(list, "Juba")); // not editable: read-only summary
        TripV2NotEditableSummaryActivity readOnly = startedScreen(TripV2NotEditableSummaryActivity.class);
        View ro = readOnly.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> !find(ro, R.id.from).isEmpty());
        String from = ((TextView) find(ro, R.id.from).get(0)).getText().toString();
        assertTrue(from, from.contains("Geneva") && from.contains("CH"));

        tap(row(list, "Mombasa")); // editable: loaded from the server into the overview
        TripV2DetailActionActivity trip = startedScreen(TripV2DetailActionActivity.class);
        View overview = trip.getSupportFragmentManager().findFragmentByTag("0").getView();
        AppTestSupport.waitFor(() -> texts(overview).contains("Geneva, CH"));

        popup(find(row(list, "Mombasa"), R.id.menu).get(0), 1); // cancel a submitted trip
        AppTestSupport.waitFor(() -> "CANCELLED".equals(server.user(EMAIL).getAsJsonObject("trips").getAsJsonObject("O-2").get("status").getAsString()));

        // a changed, saved trip is a draft; cancelling it restores the submitted copy, the server untouched
        tap(row(list, "Kigali"));
        trip = startedScreen(TripV2DetailActionActivity.class);
        View ov = trip.getSupportFragmentManager().findFragmentByTag("0").getView();
        AppTestSupport.waitFor(() -> texts(ov).contains("Geneva, CH"));
        View leg = openLeg(trip, find(ov, R.id.dpt_location).get(0));
        pickCity(trip, leg.findViewById(R.id.to_selector), "Cair");
        tap(leg.findViewById(R.id.confirm_btn));
        tap(ov.findViewById(R.id.save_btn));
        returnResult(main, trip);
        assertTrue(texts(row(list, "Cairo")).contains("Draft"));
        popup(find(row(list, "Cairo"), R.id.menu).get(0), 1);
        assertTrue(texts(row(list, "Kigali")).contains("Submitted"));
        assertEquals("SUBMITTED", server.user(EMAIL).getAsJsonObject("trips").getAsJsonObject("O-3").get("status").getAsString());
    }

    @Test
    public void submitFailureKeepsDraftThenSubmitStoresOnServer() {
        TimeZone.setDefault(TimeZone.getTimeZone("Africa/Nairobi")); // UTC+3; the server gets UTC
        View list = openList();
        tap(list.findViewById(R.id.floating_add_button));
        TripV2DetailActionActivity trip = startedScreen(TripV2DetailActionActivity.class);
        View overview = trip.getSupportFragmentManager().findFragmentByTag("0").getView();
        int before = server.user(EMAIL).getAsJsonObject("trips").size();
        tap(overview.findViewById(R.id.submit2_btn)); // no legs yet: nothing is sent
        assertEquals(before, server.user(EMAIL).getAsJsonObject("trips").size());
        addLeg(trip, overview);

        server.setSetting("enabledTripV2", false); // the server refuses
        submit(trip, overview);
        TripV2SubmitFragment first = (TripV2SubmitFragment) trip.getSupportFragmentManager().findFragmentByTag("2");
        AppTestSupport.waitAdvancing(() -> first.animationPlaying == TripV2SubmitFragment.SubmitStatus.FAILED);
        tap(first.getView().findViewById(R.id.back_btn)); // back before the failure message shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        submit(trip, overview);
        TripV2SubmitFragment sending = (TripV2SubmitFragment) trip.getSupportFragmentManager().findFragmentByTag("2");
        AppTestSupport.waitAdvancing(() -> sending.getView().findViewById(R.id.tap_prompt).getVisibility() == View.VISIBLE);
        server.setSetting("enabledTripV2", true);
        tap(sending.getView().findViewById(R.id.tap));
        assertTrue(trip.isFinishing());
        returnResult(main, trip);
        assertTrue(texts(list).contains("Draft"));

        tap(row(list, "Draft"));
        trip = startedScreen(TripV2DetailActionActivity.class);
        View ov = trip.getSupportFragmentManager().findFragmentByTag("0").getView();
        submit(trip, ov);
        TripV2DetailActionActivity t = trip;
        AppTestSupport.waitAdvancing(t::isFinishing);
        JsonObject trips = server.user(EMAIL).getAsJsonObject("trips");
        assertEquals(before + 1, trips.size());
        JsonObject stored = null;
        for (String k : trips.keySet()) stored = trips.getAsJsonObject(k); // the newest
        assertEquals("SUBMITTED", stored.get("status").getAsString());
        assertEquals("Nairobi", stored.getAsJsonArray("legs").get(0).getAsJsonObject().get("arrivalCityName").getAsString());
        assertEquals("2030-03-10T06:30:00Z", stored.getAsJsonArray("legs").get(0).getAsJsonObject().get("departureDate").getAsString());
        assertEquals("Mission", stored.getAsJsonArray("legs").get(0).getAsJsonObject().get("purpose").getAsString());
        assertEquals("Hotel Kenya", stored.getAsJsonArray("legs").get(0).getAsJsonObject().getAsJsonObject("contact").get("name").getAsString());
        returnResult(main, trip);
        assertFalse(texts(list).contains("Draft"));
    }

    void submit(TripV2DetailActionActivity trip, View overview) {
        tap(overview.findViewById(R.id.submit2_btn));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Geneva", ((TextView) confirm.findViewById(R.id.from)).getText().toString());
        tap(confirm.findViewById(R.id.ok_btn));
    }

    @Test
    public void legScreenRulesLocationsTransportAndDataLoss() {
        AppTestSupport.signIn("legs@who.int"); // a user with no server trips
        View list = openList();
        tap(list.findViewById(R.id.floating_add_button));
        TripV2DetailActionActivity trip = startedScreen(TripV2DetailActionActivity.class);
        View overview = trip.getSupportFragmentManager().findFragmentByTag("0").getView();
        addLeg(trip, overview); // a saved draft: its cities become frequent ones
        tap(overview.findViewById(R.id.save_btn));
        returnResult(main, trip);

        shadowOf((ConnectivityManager) main.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(list.findViewById(R.id.floating_add_button));
        trip = startedScreen(TripV2DetailActionActivity.class);
        View ov = trip.getSupportFragmentManager().findFragmentByTag("0").getView();
        tap(find(ov, R.id.add_leg_icon).get(0)); // offline: the leg screen needs the network
        assertEquals(null, trip.getSupportFragmentManager().findFragmentByTag("1"));
        shadowOf((ConnectivityManager) main.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        View leg = openLeg(trip, find(ov, R.id.add_leg_icon).get(0));

        tap(leg.findViewById(R.id.confirm_btn)); // nothing filled in: refused, errors shown
        assertEquals(View.VISIBLE, leg.findViewById(R.id.confirm_validation_failed).getVisibility());
        assertNotNull(trip.getSupportFragmentManager().findFragmentByTag("1"));

        tap(leg.findViewById(R.id.to_selector)); // frequent cities of stored legs
        TripLocationSelectionActivity loc = startedScreen(TripLocationSelectionActivity.class);
        RecyclerView frequent = loc.findViewById(R.id.recycle_frequent);
        layout(frequent.getRootView());
        assertEquals(View.VISIBLE, loc.findViewById(R.id.recent_locations).getVisibility());
        assertTrue(texts(frequent).toString(), texts(frequent).toString().contains("Nairobi"));
        tap(frequent.getChildAt(0));
        returnResult(trip, loc);
        pickCity(trip, leg.findViewById(R.id.from_selector), "Cope");
        tap(leg.findViewById(R.id.swap_locations_btn));
        assertEquals("Nairobi", ((TextView) leg.findViewById(R.id.from_city)).getText().toString());
        assertEquals("Copenhagen", ((TextView) leg.findViewById(R.id.to_city)).getText().toString());

        tap(leg.findViewById(R.id.travel_mode_selector)); // by air: a flight reference is required
        TripTransportTypeActivity type = startedScreen(TripTransportTypeActivity.class);
        tap(type.findViewById(R.id.airplane));
        returnResult(trip, type);
        tap(leg.findViewById(R.id.confirm_btn));
        assertEquals(View.VISIBLE, leg.findViewById(R.id.travel_mode_detail_required).getVisibility());
        tap(leg.findViewById(R.id.travel_details_btn));
        Dialog flight = ShadowDialog.getLatestDialog();
        ((EditText) flight.findViewById(R.id.reference)).setText("SK1234");
        tap(flight.findViewById(R.id.ok_btn));
        assertEquals(View.GONE, leg.findViewById(R.id.travel_mode_detail_required).getVisibility());

        tap(leg.findViewById(R.id.back_btn)); // leaving with changes asks first
        Dialog loss = ShadowDialog.getLatestDialog();
        tap(loss.findViewById(R.id.ok_btn));
        assertEquals(null, trip.getSupportFragmentManager().findFragmentByTag("1"));
        assertFalse(texts(ov).contains("Nairobi, KE"));

        openLeg(trip, find(ov, R.id.add_leg_icon).get(0));
        for (ActivityController<?> c : screens) if (c.get() == trip) c.recreate(); // turned with a leg screen open
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    @Test
    public void overviewLegMenuAndResubmitChangedTrip() {
        TimeZone.setDefault(TimeZone.getTimeZone("Africa/Nairobi")); // the server's UTC times come back unchanged
        seedTrip("P-1", "SUBMITTED", "Lusaka");
        View list = openList();
        tap(row(list, "Lusaka"));
        TripV2DetailActionActivity trip = startedScreen(TripV2DetailActionActivity.class);
        View ov = trip.getSupportFragmentManager().findFragmentByTag("0").getView();
        AppTestSupport.waitFor(() -> texts(ov).contains("Geneva, CH"));

        popup(find(ov, R.id.menu).get(0), 2); // add after
        View leg = legScreen(trip);
        assertEquals("Lusaka", ((TextView) leg.findViewById(R.id.from_city)).getText().toString()); // the previous arrival
        tap(leg.findViewById(R.id.back_btn)); // nothing changed: closes at once
        assertEquals(null, trip.getSupportFragmentManager().findFragmentByTag("1"));

        popup(find(ov, R.id.menu).get(0), 0); // modify
        leg = legScreen(trip);
        pickCity(trip, leg.findViewById(R.id.to_selector), "Cair");
        tap(leg.findViewById(R.id.confirm_btn));
        assertTrue(texts(ov).contains("Cairo, EG"));
        submit(trip, ov);
        TripV2DetailActionActivity t = trip;
        AppTestSupport.waitAdvancing(t::isFinishing);
        JsonObject stored = server.user(EMAIL).getAsJsonObject("trips").getAsJsonObject("P-1");
        assertEquals("Cairo", stored.getAsJsonArray("legs").get(0).getAsJsonObject().get("arrivalCityName").getAsString());
        assertEquals("2030-03-10T09:30:00Z", stored.getAsJsonArray("legs").get(0).getAsJsonObject().get("departureDate").getAsString());
        returnResult(main, trip);
        assertTrue(texts(row(list, "Cairo")).contains("Submitted"));
    }
}
