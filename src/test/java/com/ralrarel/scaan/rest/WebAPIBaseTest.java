package com.ralrarel.scaan.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrarel.scaan.AppTestSupport;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.controller.AuthenticationActivity;
import com.ralrarel.scaan.controller.MainActivity;
import com.ralrarel.scaan.controller.PasswordActivity;
import com.ralrarel.scaan.controller.PincodeActivity;
import com.ralrarel.scaan.utilities.EncryptedStore;
import com.ralrarel.scaan.utilities.Utilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** Token refresh and the upgrade prompt, as the screens' calls meet them. */
@RunWith(RobolectricTestRunner.class)
public class WebAPIBaseTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    @After
    public void restoreServer() {
        server.setSetting("tokenLifeDays", 90);
        server.setSetting("upgradeApp", false);
    }

    private static String storedUserToken() {
        return new EncryptedStore().getData("hf75kdnas83");
    }

    @Test
    public void tokensCloseToExpiryAreRefreshed() {
        AppTestSupport.signIn("long.life@who.int");
        String longLived = storedUserToken();
        Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.waitFor(() -> server.user("long.life@who.int").has("pushToken"));
        assertEquals(longLived, storedUserToken());

        server.setSetting("tokenLifeDays", 5);
        AppTestSupport.signIn("short.life@who.int");
        String shortLived = storedUserToken();
        String geo = new Utilities().getGeoToken();
        Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.waitFor(() -> !shortLived.equals(storedUserToken()));
        assertTrue(storedUserToken().startsWith("bearer "));
        assertNotEquals(geo, new Utilities().getGeoToken());
    }

    @Test
    public void upgradePromptOpensStoreAndShowsAtMostOnceInFourHours() {
        server.setSetting("upgradeApp", true);
        Application app = RuntimeEnvironment.getApplication();
        PasswordActivity password = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        ((EditText) password.findViewById(R.id.input_password)).setText("who-2468");
        password.findViewById(R.id.btn_password).performClick();
        Intent next = AppTestSupport.nextStartedActivity();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(password.getString(R.string.dialog_title_app_update), ((TextView) prompt.findViewById(R.id.title)).getText().toString());
        prompt.findViewById(R.id.ok_btn).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());

        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class, next).setup().get();
        ((EditText) auth.findViewById(R.id.input_email)).setText("up.grade@who.int");
        auth.findViewById(R.id.btn_login).performClick();
        assertEquals(PincodeActivity.class.getName(), AppTestSupport.nextStartedActivity().getComponent().getClassName());
        long prompts = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.title) != null
                && password.getString(R.string.dialog_title_app_update).contentEquals(((TextView) d.findViewById(R.id.title)).getText())).count();
        assertEquals(1, prompts);
    }
}
