package com.ralrarel.scaan.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralrarel.scaan.AppTestSupport;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.configuration.ConfigOrg;
import com.ralrarel.scaan.enums.OrgId;
import com.ralrarel.scaan.model.UserProfile;
import com.ralrarel.scaan.utilities.Utilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /** What the access-code screen asks for before it lets the user on. */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private final StubServer server = AppTestSupport.server();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(PERMISSIONS);
    }

    /** Waits for the next screen the app opens and starts it as the system would. */
    private static <T extends Activity> T next(Class<T> type) {
        Intent started = AppTestSupport.nextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the pad keys of the PIN view. */
    private static void typePin(ViewGroup pad, String pin) {
        for (char c : pin.toCharArray()) AppTestSupport.findText(pad, String.valueOf(c)).performClick();
    }

    private static final int RED = Color.rgb(0xC6, 0x28, 0x28), GREEN = Color.rgb(0x2E, 0x7D, 0x32);

    /** Whether the progress label with this text has turned to this colour (red: failed, green: done). */
    private static boolean toastTurned(Activity a, int text, int colour) {
        View v = AppTestSupport.findText(a.getWindow().getDecorView(), a.getString(text));
        return v != null && ((GradientDrawable) v.getBackground()).getColor().getDefaultColor() == colour;
    }

    @Test
    public void accessCodeEmailPinAndProfileSignIn() {
        Robolectric.buildActivity(MainActivity.class).setup();
        PasswordActivity password = next(PasswordActivity.class);
        type(password, R.id.input_password, "who-2468");
        password.findViewById(R.id.btn_password).performClick();

        AuthenticationActivity auth = next(AuthenticationActivity.class);
        type(auth, R.id.input_email, "Ann.Lee@who.int");
        auth.findViewById(R.id.btn_login).performClick();

        PincodeActivity pin = next(PincodeActivity.class);
        typePin(pin.findViewById(R.id.pass_code_view), server.lastPin(pin.getIntent().getStringExtra("REQUEST_ID")));
        pin.findViewById(R.id.btn_passcode).performClick();

        LoginProfile profile = next(LoginProfile.class);
        type(profile, R.id.profile_name, "Ann");
        type(profile, R.id.profile_surname, "Lee");
        type(profile, R.id.profile_contact_number, "+41 22 791 2111");
        profile.findViewById(R.id.btn_update).performClick();

        next(MainActivity.class);
        JsonObject stored = server.user("ann.lee@who.int").getAsJsonObject("profile");
        assertEquals("Lee", stored.get("surname").getAsString());
        assertEquals("+41 22 791 2111", stored.get("contactNumber").getAsString());
    }

    @Test
    public void accessCodeEmptyOrWrongIsRefused() {
        PasswordActivity password = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        password.findViewById(R.id.btn_password).performClick();
        type(password, R.id.input_password, "who-0000");
        password.findViewById(R.id.btn_password).performClick();
        AppTestSupport.waitFor(() -> toastTurned(password, R.string.txt_checking_password, RED));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void emailMustBeValidAndPermitted() {
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        EditText email = auth.findViewById(R.id.input_email);
        type(auth, R.id.input_email, "ann.lee@who");
        auth.findViewById(R.id.btn_login).performClick();
        assertEquals(auth.getString(R.string.txt_invalid_email), email.getError());

        type(auth, R.id.input_email, "ann.lee@gmail.com");
        auth.findViewById(R.id.btn_login).performClick();
        AppTestSupport.waitFor(() -> auth.getString(R.string.txt_not_permitted_email).equals(String.valueOf(email.getError())));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(server.user("ann.lee@gmail.com"));
    }

    @Test
    public void pinScreenChecksLengthClearsWrongPinResendsAndGoesBack() {
        ActivityController<AuthenticationActivity> email = Robolectric.buildActivity(AuthenticationActivity.class).setup();
        AuthenticationActivity auth = email.get();
        assertEquals(View.INVISIBLE, auth.findViewById(R.id.link_signup).getVisibility());
        type(auth, R.id.input_email, "pin.user@who.int");
        auth.findViewById(R.id.btn_login).performClick();
        PincodeActivity sent = next(PincodeActivity.class);
        String requestId = sent.getIntent().getStringExtra("REQUEST_ID");
        sent.findViewById(R.id.change_email).performClick();
        assertTrue(sent.isFinishing());
        email.pause().resume();
        auth.findViewById(R.id.link_signup).performClick();
        PincodeActivity pin = next(PincodeActivity.class);
        assertFalse(pin.getIntent().hasExtra("REQUEST_ID"));
        String first = server.lastPin(requestId);
        TextView label = pin.findViewById(R.id.pincode_label);

        typePin(pin.findViewById(R.id.pass_code_view), "123");
        pin.findViewById(R.id.btn_passcode).performClick();
        assertEquals(pin.getString(R.string.toast_enter_pin_sent), ShadowToast.getTextOfLatestToast());

        typePin(pin.findViewById(R.id.pass_code_view), first.equals("123000") ? "999" : "000");
        assertEquals(6, label.length());
        pin.findViewById(R.id.btn_passcode).performClick();
        AppTestSupport.waitFor(() -> label.length() == 0);
        assertNull(shadowOf(app).getNextStartedActivity());

        pin.findViewById(R.id.btn_resend).performClick();
        AppTestSupport.waitFor(() -> toastTurned(pin, R.string.toast_resending, GREEN));
        assertNotEquals(first, server.lastPin(requestId));
        typePin(pin.findViewById(R.id.pass_code_view), server.lastPin(requestId));
        pin.findViewById(R.id.btn_passcode).performClick();
        assertEquals(LoginProfile.class.getName(), AppTestSupport.nextStartedActivity().getComponent().getClassName());
        assertEquals("VERIFIED", new Utilities().getAuthStatus());
    }

    @Test
    public void accessCodeButtonWaitsForPermissions() {
        shadowOf(app).denyPermissions(PERMISSIONS);
        PasswordActivity password = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        assertFalse(password.findViewById(R.id.btn_password).isEnabled());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(password).getLastRequestedPermission();
        assertEquals(PERMISSIONS.length, asked.requestedPermissions.length);
        shadowOf(app).grantPermissions(PERMISSIONS);
        password.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[PERMISSIONS.length]);
        assertTrue(password.findViewById(R.id.btn_password).isEnabled());
    }

    @Test
    public void firstProfileLoadsAndChecksNumberAndNames() {
        AppTestSupport.signIn("pro.file@who.int");
        new Utilities().settingLoginProfile(true);
        JsonObject onServer = server.user("pro.file@who.int").getAsJsonObject("profile");
        onServer.addProperty("forename", "Pro");
        onServer.addProperty("surname", "File");
        onServer.addProperty("contactNumber", "0041 22 791");
        Robolectric.buildActivity(MainActivity.class).setup();
        LoginProfile profile = next(LoginProfile.class);
        EditText contact = profile.findViewById(R.id.profile_contact_number);
        AppTestSupport.waitFor(() -> contact.length() > 0);
        assertEquals("Pro", ((EditText) profile.findViewById(R.id.profile_name)).getText().toString());

        type(profile, R.id.profile_surname, "  ");
        profile.findViewById(R.id.btn_update).performClick();
        assertNotNull(contact.getError());
        assertEquals(profile.getString(R.string.error_msg_not_empty), ((EditText) profile.findViewById(R.id.profile_surname)).getError());

        type(profile, R.id.profile_surname, "File");
        type(profile, R.id.profile_contact_number, "+41 22 791");
        profile.findViewById(R.id.btn_update).performClick();
        next(MainActivity.class);
        assertFalse(new Utilities().isSettingLoginProfile());
        assertEquals("+41 22 791", onServer.get("contactNumber").getAsString());
        assertEquals("+41 22 791", Realm.getDefaultInstance().where(UserProfile.class).findFirst().getContactNumber());
    }

    @Test
    public void emailDomainChoosesOrganisationAndItsPassword() {
        LoginEmailActivity login = Robolectric.buildActivity(LoginEmailActivity.class).setup().get();
        type(login, R.id.input_email, "Ann@IOM.int");
        login.findViewById(R.id.btn_login).performClick();
        next(PincodeActivity.class);
        assertEquals(OrgId.IOM, ConfigOrg.getInstance().getOrganisation().identifier);
        assertEquals("VERIFYING", new Utilities().getAuthStatus());

        type(login, R.id.input_email, "bo@demo.example.org");
        login.findViewById(R.id.btn_login).performClick();
        LoginPasswordActivity password = next(LoginPasswordActivity.class);
        type(password, R.id.input_password, "demo-5566");
        password.findViewById(R.id.btn_password).performClick();
        next(PincodeActivity.class);
    }

    @Test
    public void unknownDomainAsksForOrganisation() {
        LoginEmailActivity login = Robolectric.buildActivity(LoginEmailActivity.class).setup().get();
        type(login, R.id.input_email, "cy@gmail.com");
        login.findViewById(R.id.btn_login).performClick();
        LoginOrganisationActivity org = next(LoginOrganisationActivity.class);
        type(org, R.id.organisation, "nowhere.org");
        org.findViewById(R.id.btn_next).performClick();
        assertEquals(View.VISIBLE, org.findViewById(R.id.domain_error).getVisibility());
        type(org, R.id.organisation, "iom.int");
        org.findViewById(R.id.btn_next).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.title);
        assertEquals(org.getString(R.string.login_org_error_email_dialog_title), title.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        assertTrue(org.isFinishing());

        type(login, R.id.input_email, "cy@hq.iom.int");
        login.findViewById(R.id.btn_login).performClick();
        org = next(LoginOrganisationActivity.class);
        assertEquals("cy@hq.iom.int", ((TextView) org.findViewById(R.id.email)).getText().toString());
        type(org, R.id.organisation, "https://www.IOM.int");
        org.findViewById(R.id.btn_next).performClick();
        next(PincodeActivity.class);
    }
}
