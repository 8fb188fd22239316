package com.ralrarel.scaan.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.ralrarel.scaan.AppTestSupport;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.model.UserProfile;
import com.ralrarel.scaan.utilities.Utilities;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest {
    private final String email = "profile" + System.nanoTime() + "@who.int";
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void setUp() {
        AppTestSupport.signInWithScreenLock(email);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the home tab's status call stores the server's SMS fallback setting
        AppTestSupport.waitFor(() -> new Utilities().isSMSFallBackEnabled());
    }

    private View open(int tab, Class<? extends Fragment> type) {
        main.selectItem(tab);
        AppTestSupport.waitFor(() -> type.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.content_frame)));
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    private JsonObject serverProfile() {
        return AppTestSupport.server().user(email).getAsJsonObject("profile");
    }

    @Test
    public void profileShowsServerCopyAndSavesValidChanges() {
        serverProfile().addProperty("forename", "Ana");
        serverProfile().addProperty("surname", "Silva");
        View profile = open(6, ProfileFragment.class);
        AppTestSupport.waitFor(() -> text(profile, R.id.profile_name).equals("Ana"));
        assertEquals("Silva", text(profile, R.id.profile_surname));

        type(profile, R.id.profile_contact_number, "+41221234567");
        type(profile, R.id.profile_work_number, "+41227654321");
        profile.findViewById(R.id.btn_update).performClick();
        AppTestSupport.waitFor(() -> serverProfile().has("contactNumber"));
        assertEquals("+41221234567", serverProfile().get("contactNumber").getAsString());
        assertEquals("+41227654321", serverProfile().get("workNumber").getAsString());
        assertEquals("Ana", serverProfile().get("forename").getAsString());
        AppTestSupport.waitFor(() -> "+41221234567".equals(Realm.getDefaultInstance().where(UserProfile.class).findFirst().getContactNumber()));
    }

    @Test
    public void profileRefusesBadPhoneAndEmptyNames() {
        View profile = open(6, ProfileFragment.class);
        AppTestSupport.waitFor(() -> serverProfile() != null);
        for (String bad : new String[] {"0221234567", "+0221234567", "+41 22 123", "+123"}) {
            type(profile, R.id.profile_contact_number, bad);
            type(profile, R.id.profile_name, "Ana");
            type(profile, R.id.profile_surname, "Silva");
            profile.findViewById(R.id.btn_update).performClick();
            assertEquals(bad, main.getString(R.string.profile_phone_num_invalid_format), String.valueOf(((EditText) profile.findViewById(R.id.profile_contact_number)).getError()));
        }
        type(profile, R.id.profile_contact_number, "+1234");
        type(profile, R.id.profile_name, " ");
        type(profile, R.id.profile_surname, "");
        profile.findViewById(R.id.btn_update).performClick();
        assertEquals(main.getString(R.string.error_msg_not_empty), String.valueOf(((EditText) profile.findViewById(R.id.profile_name)).getError()));
        assertEquals(main.getString(R.string.error_msg_not_empty), String.valueOf(((EditText) profile.findViewById(R.id.profile_surname)).getError()));
        AppTestSupport.waitFor(() -> true);
        assertFalse(serverProfile().has("contactNumber"));
    }

    @Test
    public void pushTokenDialogCopiesToken() {
        new Utilities().setFcmToken("token-123");
        View profile = open(6, ProfileFragment.class);
        profile.findViewById(R.id.link_token).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("token-123", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("token-123", main.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void settingsShowStateAndOpenSmsDetailsThenProfile() {
        View settings = open(7, SettingsV2Fragment.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.sms_fallback).getVisibility());
        assertTrue(text(settings, R.id.app_label).contains("3.11.1"));
        assertTrue(text(settings, R.id.organisation_label), text(settings, R.id.organisation_label).contains("WHO"));

        settings.findViewById(R.id.sms_fallback).performClick();
        idle();
        assertFalse(settings.findViewById(R.id.log_out_btn).isEnabled());
        ShadowActivity.IntentForResult details = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SettingsV2SmsFallBackDetailsActivity.class.getName(), details.intent.getComponent().getClassName());
        ActivityController<SettingsV2SmsFallBackDetailsActivity> sms = Robolectric.buildActivity(SettingsV2SmsFallBackDetailsActivity.class, details.intent).setup();
        assertEquals(View.VISIBLE, sms.get().findViewById(R.id.registered_number_error).getVisibility());
        assertEquals(View.GONE, sms.get().findViewById(R.id.fallback_number_error).getVisibility());
        sms.get().findViewById(R.id.registered_number_resolve).performClick();
        shadowOf(main).receiveResult(details.intent, shadowOf(sms.get()).getResultCode(), shadowOf(sms.get()).getResultIntent());
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ProfileFragment);
    }

    @Test
    public void locationDetailsShowStateAndOpenMapsAfterConfirm() {
        new Utilities().setLastServerLocation("Geneva", "2026-12-17T10:00:00Z", "CH");
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        View settings = open(7, SettingsV2Fragment.class);
        settings.findViewById(R.id.location).performClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<SettingsV2LocationDetailsActivity> c = Robolectric.buildActivity(SettingsV2LocationDetailsActivity.class, intent).setup();
        Activity details = c.get();
        idle();
        assertEquals(View.VISIBLE, details.findViewById(R.id.permissions_error).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.high_accuracy_error).getVisibility());
        assertEquals("Geneva", text(details.findViewById(R.id.server_location_panel), R.id.server_location));

        AppTestSupport.locationOn();
        c.pause().resume();
        idle();
        assertEquals(View.GONE, details.findViewById(R.id.permissions_error).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.high_accuracy_error).getVisibility());

        Intent maps = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=Geneva")).setPackage("com.google.android.apps.maps");
        ResolveInfo mapsApp = new ResolveInfo();
        mapsApp.activityInfo = new ActivityInfo();
        mapsApp.activityInfo.packageName = "com.google.android.apps.maps";
        mapsApp.activityInfo.name = "Maps";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(maps, mapsApp);
        while (shadowOf(details).getNextStartedActivity() != null) {
            // drop the starts so far (this screen's own)
        }
        details.findViewById(R.id.server_location_panel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
        assertNull(shadowOf(details).getNextStartedActivity());
        details.findViewById(R.id.server_location_panel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        assertEquals("geo:0,0?q=Geneva", shadowOf(details).getNextStartedActivity().getDataString());

        details.findViewById(R.id.back_btn).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void logOutAfterConfirmReturnsToLogin() {
        View settings = open(7, SettingsV2Fragment.class);
        settings.findViewById(R.id.log_out_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
        assertEquals("VERIFIED", new Utilities().getAuthStatus());

        settings.findViewById(R.id.log_out_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        assertEquals("UNVERIFIED", new Utilities().getAuthStatus());
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        Robolectric.buildActivity(MainActivity.class, restart).setup();
        assertEquals(PasswordActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
