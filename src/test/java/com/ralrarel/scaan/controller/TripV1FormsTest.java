package com.ralrarel.scaan.controller;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralrarel.scaan.AppTestSupport;
import com.ralrarel.scaan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

/** Trip request forms (first generation) and the city search they use, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TripV1FormsTest {
    private static int users;
    private String email;

    @Before
    public void setUp() {
        AppTestSupport.server().setSetting("enabledTrip", true);
        email = "form" + (++users) + "@who.int";
        AppTestSupport.signIn(email);
    }

    private static final TimeZone ZONE = TimeZone.getDefault();

    @After
    public void tearDown() {
        TimeZone.setDefault(ZONE);
    }

    static <T extends Activity> T open(Class<T> screen) {
        T a = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        idle();
        return a;
    }

    /** Lets the main looper run (layout passes, spinner selections, posted work). */
    static void idle() {
        AppTestSupport.waitFor(() -> true);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the row's view with the given id once the list shows at least minRows rows. */
    static void tapRow(RecyclerView list, int minRows, int row, boolean longClick) {
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= minRows);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        android.view.View item = list.findViewHolderForAdapterPosition(row).itemView;
        if (longClick) item.performLongClick(); else item.performClick();
    }

    /** Taps the form's city button, searches in CitySelectionActivity and hands its result back. */
    static void pickCity(Activity form, int button, String search) {
        form.findViewById(button).performClick();
        Intent started = shadowOf(form).getNextStartedActivityForResult().intent;
        ActivityController<CitySelectionActivity> screen = Robolectric.buildActivity(CitySelectionActivity.class, started).setup();
        CitySelectionActivity city = screen.get();
        type(city, R.id.city, search);
        RecyclerView list = city.findViewById(R.id.recycle_view);
        list.measure(0, 0);
        AppTestSupport.waitFor(() -> list.getAdapter() != null);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.panel).performClick();
        assertTrue(city.isFinishing());
        close(screen);
        shadowOf(form).receiveResult(started, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        idle();
    }

    /** What the system does to a finished screen (it also leaves the EventBus then). */
    static void close(ActivityController<?> screen) {
        screen.pause().stop().destroy();
    }

    /** Message of the latest StdDialog (problem / confirm dialogs). */
    static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? null : ((TextView) d.findViewById(R.id.message)).getText().toString();
    }

    private JsonArray trips() {
        JsonArray out = new JsonArray();
        JsonObject all = AppTestSupport.server().user(email).getAsJsonObject("trips");
        for (String id : all.keySet()) out.add(all.get(id));
        return out;
    }

    private static JsonObject leg(JsonObject trip, int i) {
        return trip.getAsJsonArray("legs").get(i).getAsJsonObject();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void oneWayRequestIsStoredOnServer() {
        TimeZone.setDefault(TimeZone.getTimeZone("Africa/Nairobi")); // UTC+3; the server gets UTC
        TripOneWayActivity a = open(TripOneWayActivity.class);
        assertEquals(View.GONE, a.findViewById(R.id.unofficial_warning).getVisibility());
        pickCity(a, R.id.btn_from, "Gen");
        pickCity(a, R.id.btn_to, "Nair");
        assertEquals("Nairobi, Africa, KE", text(a, R.id.txt_to));
        a.findViewById(R.id.txt_out_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2031, 2, 10);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        a.findViewById(R.id.txt_out_time).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((Spinner) a.findViewById(R.id.transportation_type)).setSelection(1);
        AppTestSupport.waitFor(() -> "Flight number".equals(text(a, R.id.transportation_detail_lbl)));
        type(a, R.id.num_detail, "KQ101");
        type(a, R.id.name, "Hotel Norfolk");
        type(a, R.id.address, "Harry Thuku Rd");
        type(a, R.id.email, "desk@norfolk.example.org");
        type(a, R.id.purpose, "Workshop");
        type(a, R.id.remarks, "Window seat");
        a.findViewById(R.id.btn_submit).performClick();
        AppTestSupport.waitFor(a::isFinishing);

        JsonObject trip = trips().get(0).getAsJsonObject();
        JsonObject leg = leg(trip, 0);
        assertEquals("Window seat", trip.get("remarks").getAsString());
        assertEquals(101, leg.get("departureCityId").getAsInt());
        assertEquals(103, leg.get("arrivalCityId").getAsInt());
        assertEquals("2031-03-10T06:30", leg.get("departureDate").getAsString().substring(0, 16));
        assertEquals("AIR", leg.getAsJsonArray("methods").get(0).getAsJsonObject().get("method").getAsString());
        assertEquals("KQ101", leg.getAsJsonArray("methods").get(0).getAsJsonObject().get("reference").getAsString());
        assertEquals("Hotel Norfolk", leg.getAsJsonObject("contact").get("name").getAsString());
        assertEquals("Workshop", leg.get("purpose").getAsString());
        assertFalse(leg.get("unofficial").getAsBoolean());
    }

    @Test
    public void oneWayValidationNamesEachProblemAndSendsNothing() {
        TripOneWayActivity a = open(TripOneWayActivity.class);
        a.findViewById(R.id.btn_submit).performClick();
        String msg = dialogMessage();
        assertTrue(msg, msg.contains(a.getString(R.string.dialog_trip_validation_message_departure)));
        assertTrue(msg, msg.contains(a.getString(R.string.dialog_trip_validation_message_arrival)));

        // Only the departure is chosen: only the arrival is missing.
        pickCity(a, R.id.btn_from, "Gen");
        ((Spinner) a.findViewById(R.id.transportation_type)).setSelection(5);
        AppTestSupport.waitFor(() -> "Train number".equals(text(a, R.id.transportation_detail_lbl)));
        type(a, R.id.email, "not-an-email");
        a.findViewById(R.id.btn_submit).performClick();
        msg = dialogMessage();
        assertTrue(msg, msg.contains(a.getString(R.string.dialog_trip_validation_message_arrival)));
        assertFalse(msg, msg.contains(a.getString(R.string.dialog_trip_validation_message_departure)));
        assertTrue(msg, msg.contains(a.getString(R.string.dialog_trip_validation_message_email)));
        assertTrue(msg, msg.contains(a.getString(R.string.dialog_trip_validation_message_contact_name)));
        assertTrue(msg, msg.contains("Train number"));

        // An arrival time before the departure is refused.
        String arrival = text(a, R.id.txt_in_time);
        a.findViewById(R.id.txt_out_time).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(23, 59);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        a.findViewById(R.id.txt_in_time).performClick();
        time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(0, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(a.getString(R.string.toast_arrival_after_departure), ShadowToast.getTextOfLatestToast());
        assertEquals("23:59", text(a, R.id.txt_in_time));
        assertEquals(0, trips().size());
    }

    @Test
    public void roundTripSendsMirroredReturnLeg() {
        RoundTripActivity a = open(RoundTripActivity.class);
        pickCity(a, R.id.btn_from, "Gen");
        pickCity(a, R.id.btn_to, "Juba");
        // A later departure date moves the outward arrival's date on screen too.
        a.findViewById(R.id.txt_out_depart_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2031, 9, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("05/10/2031", text(a, R.id.txt_out_arrive_date));
        // The return cannot leave before the outward leg arrives.
        a.findViewById(R.id.txt_out_arrive_time).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(23, 58);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("23:58", text(a, R.id.txt_in_depart_time));
        a.findViewById(R.id.txt_in_depart_time).performClick();
        time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(0, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(a.getString(R.string.toast_return_depart_after_in_arrival), ShadowToast.getTextOfLatestToast());
        assertEquals("23:58", text(a, R.id.txt_in_depart_time));

        a.findViewById(R.id.btn_submit).performClick();
        AppTestSupport.waitFor(a::isFinishing);
        JsonObject trip = trips().get(0).getAsJsonObject();
        assertEquals(2, trip.getAsJsonArray("legs").size());
        assertEquals("Geneva", leg(trip, 0).get("departureCityName").getAsString());
        assertEquals("Juba", leg(trip, 0).get("arrivalCityName").getAsString());
        assertEquals("Juba", leg(trip, 1).get("departureCityName").getAsString());
        assertEquals("Geneva", leg(trip, 1).get("arrivalCityName").getAsString());
    }

    @Test
    public void multiStopGoesLegByLegThenSubmits() {
        MultiStopTripActivity a = open(MultiStopTripActivity.class);
        type(a, R.id.trip_remarks, "Regional tour");
        a.findViewById(R.id.btn_next).performClick();
        idle();
        assertEquals(a.getString(R.string.btn_add_leg), text(a, R.id.btn_add_leg));
        a.findViewById(R.id.btn_add_leg).performClick();
        assertTrue(dialogMessage().contains(a.getString(R.string.dialog_trip_validation_message_departure)));

        pickCity(a, R.id.btn_from, "Gen");
        pickCity(a, R.id.btn_to, "Cai");
        a.findViewById(R.id.btn_add_leg).performClick();
        assertTrue(text(a, R.id.title).endsWith("2"));
        assertEquals("", text(a, R.id.txt_from));
        pickCity(a, R.id.btn_from, "Cai");
        pickCity(a, R.id.btn_to, "Amm");
        ((android.widget.CompoundButton) a.findViewById(R.id.official)).setChecked(false);
        assertEquals(View.VISIBLE, a.findViewById(R.id.unofficial_warning).getVisibility());
        a.onBackPressed();
        assertEquals("Geneva, Europe, CH", text(a, R.id.txt_from));
        assertEquals(View.GONE, a.findViewById(R.id.unofficial_warning).getVisibility());
        a.findViewById(R.id.btn_add_leg).performClick();
        assertEquals("Cairo, Eastern Mediterranean, EG", text(a, R.id.txt_from));
        a.findViewById(R.id.btn_submit).performClick();
        AppTestSupport.waitFor(a::isFinishing);

        JsonObject trip = trips().get(0).getAsJsonObject();
        assertEquals("Regional tour", trip.get("remarks").getAsString());
        assertEquals("Amman", leg(trip, 1).get("arrivalCityName").getAsString());
        assertFalse(leg(trip, 0).get("unofficial").getAsBoolean());
        assertTrue(leg(trip, 1).get("unofficial").getAsBoolean());
    }

    @Test
    public void citySearchWaitsForTypingThenReturnsTappedCity() {
        ActivityController<CitySelectionActivity> screen = Robolectric.buildActivity(CitySelectionActivity.class).setup();
        CitySelectionActivity a = screen.get();
        RecyclerView list = a.findViewById(R.id.recycle_view);
        type(a, R.id.city, "zzz");
        AppTestSupport.waitFor(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getItemCount());
        type(a, R.id.city, "N");
        type(a, R.id.city, "Ne");
        type(a, R.id.city, "New");
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        android.view.View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Newcastle", ((TextView) row.findViewById(R.id.city)).getText().toString());
        row.findViewById(R.id.panel).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(111, result.getIntExtra("cityId", 0));
        assertEquals("GB", result.getStringExtra("cityCountryCode"));
        close(screen);
    }
}
