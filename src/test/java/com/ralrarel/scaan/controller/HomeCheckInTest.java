package com.ralrarel.scaan.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralrarel.scaan.AppTestSupport;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.configuration.ConfigOrg;
import com.ralrarel.scaan.dialog.NotOkICEDialog;
import com.ralrarel.scaan.model.UserProfile;
import com.ralrarel.scaan.utilities.Utilities;

import io.realm.Realm;

import java.net.ServerSocket;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeCheckInTest {
    @Rule
    public TestName name = new TestName();
    private String email;
    private final Application app = RuntimeEnvironment.getApplication();
    private final Utilities util = new Utilities();

    @Before
    public void setUp() {
        AppTestSupport.locationOn();
        email = name.getMethodName().toLowerCase() + "@who.int";
        AppTestSupport.signInWithScreenLock(email);
        profile("+41 22 791 2111");
    }

    @After
    public void tearDown() {
        AppTestSupport.server().setSetting("enabledSmsFallback", true);
        System.setProperty(ConfigOrg.SERVER_URL_PROPERTY, AppTestSupport.server().url());
    }

    /** The profile the app keeps in its database (as the profile screen saves it); null number: none. */
    private static void profile(String contactNumber) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                r.delete(UserProfile.class);
                if (contactNumber != null) r.copyToRealmOrUpdate(new UserProfile("Ann", "Lee", null, contactNumber, null, null));
            });
        }
    }

    private ActivityController<MainActivity> open() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static LocationICEFragment home(MainActivity activity) {
        return (LocationICEFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static <T extends View> T view(MainActivity activity, int id) {
        return home(activity).getView().findViewById(id);
    }

    private JsonObject server() {
        return AppTestSupport.server().user(email);
    }

    /** Points the app at a port where no server answers (new screens build their client from the setting). */
    private static void serverUnreachable() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty(ConfigOrg.SERVER_URL_PROPERTY, "http://localhost:" + socket.getLocalPort() + "/");
        }
    }

    /** The showing dialog with this title, or null. */
    private static Dialog dialog(String title) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.findViewById(R.id.title);
            if (d.isShowing() && t != null && title.equals(t.getText().toString())) return d;
        }
        return null;
    }

    @Test
    public void imOkSendsStatusWithOneFixAndShowsRefreshedStatus() {
        MainActivity activity = open().get();
        AppTestSupport.waitFor(() -> util.getStaffId() != null);
        assertEquals(View.GONE, view(activity, R.id.missing_profile).getVisibility());
        assertEquals(View.GONE, view(activity, R.id.critical_warning).getVisibility());

        view(activity, R.id.iceBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppTestSupport.locate(46.25, 6.125, 5);
        AppTestSupport.waitFor(() -> "OKAY".equals(server().get("iceStatus").getAsString()));
        JsonObject located = server().getAsJsonArray("locations").get(0).getAsJsonObject();
        assertEquals(46.25, located.get("latitude").getAsDouble(), 1e-6);
        assertEquals(6.125, located.get("longitude").getAsDouble(), 1e-6);
        TextView ok = view(activity, R.id.iceStatusLblOK);
        AppTestSupport.waitFor(() -> ok.getCurrentTextColor() == Color.GREEN);
        // the refreshed status brings the server's location and the local fallback number
        AppTestSupport.waitFor(() -> util.getLastServerLocation().equals("Geneva, CH"));
        assertEquals("+15555550102", util.getLocalSMSFallback());
    }

    @Test
    public void notOkCountsDownAndSendsUnlessCancelled() {
        MainActivity activity = open().get();
        AppTestSupport.waitFor(() -> util.getStaffId() != null);

        view(activity, R.id.iceBtnNotOk).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NotOkICEDialog);
        dialog.findViewById(R.id.cancel_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(dialog.isShowing());
        view(activity, R.id.iceBtnNotOk).performClick(); // the back key cancels too: no status is on its way
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(shadowOf(app.getSystemService(LocationManager.class)).getLocationUpdateListeners().isEmpty());

        view(activity, R.id.iceBtnNotOk).performClick();
        dialog = ShadowDialog.getLatestDialog();
        TextView secs = dialog.findViewById(R.id.secs);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4", secs.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("3", secs.getText().toString());
        assertEquals("UNKNOWN", server().get("iceStatus").getAsString()); // nothing sent while counting, nor by the cancel
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(dialog.isShowing());
        AppTestSupport.locate(46.25, 6.125, 5);
        AppTestSupport.waitFor(() -> "NOT_OKAY".equals(server().get("iceStatus").getAsString()));
        TextView notOk = view(activity, R.id.iceStatusLblNOTOK);
        AppTestSupport.waitFor(() -> notOk.getCurrentTextColor() == Color.RED);

        // already NOT_OKAY: no second countdown
        view(activity, R.id.iceBtnNotOk).performClick();
        assertTrue(dialog == ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedPostOffersStatusBySms() throws Exception {
        AppTestSupport.installHandler(Intent.ACTION_SENDTO, "smsto");
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        open();
        AppTestSupport.waitFor(() -> util.getLocalSMSFallback() != null); // fallback number and flag stored while online

        serverUnreachable();
        profile("0041 22 791 2111"); // no leading "+": the profile is incomplete, so no SMS is offered
        MainActivity activity = open().get();
        view(activity, R.id.iceBtn).performClick();
        AppTestSupport.locate(46.25, 6.125, 5);
        AppTestSupport.waitFor(() -> AppTestSupport.findText(activity.getWindow().getDecorView(), activity.getString(R.string.snack_unable_to_send_ice)) != null);
        assertNull(dialog(activity.getString(R.string.dialog_title_sms)));

        profile("+41 22 791 2111");
        MainActivity again = open().get();
        view(again, R.id.iceBtn).performClick();
        AppTestSupport.locate(46.25, 6.125, 5);
        AppTestSupport.waitFor(() -> dialog(again.getString(R.string.dialog_title_sms)) != null);
        Dialog confirm = dialog(again.getString(R.string.dialog_title_sms));
        confirm.findViewById(R.id.ok_btn).performClick();
        Intent sent = AppTestSupport.nextStartedActivity(i -> Intent.ACTION_SENDTO.equals(i.getAction()));
        assertEquals("smsto:+15555550100", sent.getDataString());
        assertEquals("sc:s:ok:6.125000,46.250000;", sent.getStringExtra("sms_body"));
    }

    @Test
    public void statusRefreshesOnResumeAndOnReconnect() {
        ActivityController<MainActivity> main = open();
        AppTestSupport.waitFor(() -> util.getStaffId() != null);
        assertEquals(server().get("staffId").getAsString(), util.getStaffId());
        assertTrue(util.isSMSFallBackEnabled());
        assertEquals("+15555550100", util.getLocalSMSFallback());
        assertTrue(util.getTripMenuOption());

        AppTestSupport.server().setSetting("enabledSmsFallback", false);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppTestSupport.waitFor(() -> !util.isSMSFallBackEnabled());

        AppTestSupport.server().setSetting("enabledSmsFallback", true);
        main.pause().resume();
        AppTestSupport.waitFor(util::isSMSFallBackEnabled);
    }

    @Test
    public void bannersShowAndAct() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = open().get();
        assertEquals(View.VISIBLE, view(activity, R.id.critical_warning).getVisibility());
        assertEquals(activity.getString(R.string.ice_critical_warning_permissions),
                ((TextView) view(activity, R.id.warning_prompt)).getText().toString());
        view(activity, R.id.warning_action_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        profile("0041 22 791 2111");
        activity = open().get();
        assertEquals(activity.getString(R.string.ice_critical_warning_location),
                ((TextView) view(activity, R.id.warning_prompt)).getText().toString());
        view(activity, R.id.warning_action_btn).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        assertEquals(View.VISIBLE, view(activity, R.id.missing_profile).getVisibility());
        view(activity, R.id.missing_profile_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ProfileFragment);
    }

    @Test
    public void homeAnswersPendingWardenRequests() throws Exception {
        util.addWardenRequest("w-1", "TDY", "Flooding near the office");
        open();
        // unanswered: the reply screen opens
        Intent next = AppTestSupport.nextStartedActivity(i -> WardenActivity.class.getName().equals(i.getComponent().getClassName()));

        // answered while the server could not be reached: the reply is kept...
        serverUnreachable();
        WardenActivity warden = Robolectric.buildActivity(WardenActivity.class, next).setup().get();
        warden.findViewById(R.id.btn_ok).performClick();
        AppTestSupport.waitFor(warden::isFinishing);
        assertTrue(util.getWardenPending());
        assertEquals("OK", util.getWardenStatus());

        // ...and Home sends it once the server answers again
        System.setProperty(ConfigOrg.SERVER_URL_PROPERTY, AppTestSupport.server().url());
        open();
        AppTestSupport.waitFor(() -> server().getAsJsonArray("wardenResponses").size() == 1);
        JsonObject response = server().getAsJsonArray("wardenResponses").get(0).getAsJsonObject();
        assertEquals("[\"w-1\"]", response.get("requestIds").toString());
        assertEquals("OK", response.get("status").getAsString());
        AppTestSupport.waitFor(() -> !util.getWardenPending());
    }
}
