package com.ralrarel.scaan.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.ralrarel.scaan.AppTestSupport;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.configuration.ConfigOrg;
import com.ralrarel.scaan.enums.OrgId;
import com.ralrarel.scaan.model.UserProfile;
import com.ralrarel.scaan.utilities.EncryptedStore;
import com.ralrarel.scaan.utilities.Utilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Date;

import io.realm.Realm;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StubServer server;
    private Utilities util;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        util = new Utilities();
    }

    private static String nextScreen() {
        return AppTestSupport.nextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void appStartKeepsDatabaseKeyAndMakesChannels() {
        MyApplication app = MyApplication.getInstance();
        String key = new EncryptedStore().getData("dbEncrytionKey");
        assertEquals(64, key.length());
        app.onCreate();
        assertEquals(key, new EncryptedStore().getData("dbEncrytionKey"));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertEquals(3, notifications.getNotificationChannels().size());
        assertNotNull(notifications.getNotificationChannel(MyApplication.SCAAN_TRACKING_CHANNEL));
        Realm.getDefaultInstance().close();
    }

    @Test
    public void activeUserTradesOldTokenOnceThenMustLogIn() {
        server.addLegacyToken("legacy-7", "old.hand@who.int");
        util.saveAuthStatus("ACTIVE");
        util.saveUserToken("legacy-7");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitFor(() -> "VERIFIED".equals(util.getAuthStatus()));
        assertNull(util.getToken());
        assertTrue(((ListView) main.findViewById(R.id.left_drawer)).getCount() > 0);

        util.saveAuthStatus("ACTIVE");
        util.saveUserToken("legacy-7");
        Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.nextStartedActivity(i -> PasswordActivity.class.getName().equals(i.getComponent().getClassName()));
        assertEquals("UNVERIFIED", util.getAuthStatus());
    }

    @Test
    public void pendingVerificationReturnsToPinUntilItExpires() {
        util.saveAuthStatus("VERIFYING");
        util.setVerifyStatusExpires(new Date(System.currentTimeMillis() + 60_000));
        assertTrue(Robolectric.buildActivity(MainActivity.class).create().get().isFinishing());
        assertEquals(PincodeActivity.class.getName(), nextScreen());
        ConfigOrg.getInstance().setOrganisation(OrgId.DEMO);
        Robolectric.buildActivity(MainActivity.class).create();
        assertEquals(LoginPasswordActivity.class.getName(), nextScreen());

        util.setVerifyStatusExpires(new Date(System.currentTimeMillis() - 1));
        Robolectric.buildActivity(MainActivity.class).create();
        assertEquals(PasswordActivity.class.getName(), nextScreen());
        assertEquals("UNVERIFIED", util.getAuthStatus());
        assertNull(util.getVerifyStatusExpires());
    }

    @Test
    public void signedInStartRegistersPushTokenAndSendsChangedTokenWithProfile() {
        AppTestSupport.signIn("push.user@who.int");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(new Gson().fromJson(
                "{\"id\":\"1\",\"forename\":\"Pat\",\"surname\":\"Ush\",\"contactNumber\":\"+41 22 791\"}", UserProfile.class)));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        AppTestSupport.waitFor(() -> server.user("push.user@who.int").has("pushToken"));
        assertEquals(token, server.user("push.user@who.int").get("pushToken").getAsString());
        assertTrue(util.getFcmTokenUpdated());

        main.pause().resume();
        AppTestSupport.waitFor(() -> !util.getFcmTokenUpdated());
        assertEquals(token, server.user("push.user@who.int").getAsJsonObject("profile").get("fcmToken").getAsString());
        assertEquals("Ush", server.user("push.user@who.int").getAsJsonObject("profile").get("surname").getAsString());
        realm.close();
    }

    @Test
    public void deviceLockPromptShowsOnlyWithoutScreenLockAndSkips() {
        AppTestSupport.signIn("lock.user@who.int");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(DeviceLockRequiredActivity.class.getName(), nextScreen());
        DeviceLockRequiredActivity prompt = Robolectric.buildActivity(DeviceLockRequiredActivity.class).setup().get();
        prompt.findViewById(R.id.skip_btn).performClick();
        assertTrue(prompt.isFinishing());

        util.addWardenRequest("w1", "Check", "Are you safe?");
        Robolectric.buildActivity(MainActivity.class).setup();
        util.clearWardenRequests();
        shadowOf((KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE)).setIsDeviceSecure(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNotEquals(DeviceLockRequiredActivity.class.getName(), started.getComponent().getClassName());
        }

        prompt = Robolectric.buildActivity(DeviceLockRequiredActivity.class).setup().get();
        prompt.findViewById(R.id.set_pin_btn).performClick();
        Intent lock = shadowOf(prompt).getNextStartedActivityForResult().intent;
        assertEquals(DevicePolicyManager.ACTION_SET_NEW_PASSWORD, lock.getAction());
        shadowOf(prompt).receiveResult(lock, Activity.RESULT_CANCELED, null);
        assertTrue(prompt.isFinishing());
    }
}
