package com.ralrarel.scaan.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import androidx.appcompat.widget.SwitchCompat;

import com.ralrarel.scaan.AppTestSupport;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.controller.MainActivity;
import com.ralrarel.scaan.utilities.Utilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    private static final String EMAIL = "tracker@who.int";
    private final Map<Class<?>, ServiceController<?>> running = new HashMap<>();
    private final Context app = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    @Before
    public void setUp() {
        AppTestSupport.signInWithScreenLock(EMAIL);
        AppTestSupport.locationOn();
    }

    private SwitchCompat openHome() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AppTestSupport.runStartedServices(running); // the status query the Home screen sends
        return activity.findViewById(R.id.trackingSwitch);
    }

    @Test
    public void switchOnTracksAndPostsEachFix() {
        SwitchCompat trackingSwitch = openHome();
        int before = AppTestSupport.server().user(EMAIL).getAsJsonArray("locations").size();

        trackingSwitch.performClick();
        List<Intent> started = AppTestSupport.runStartedServices(running);
        assertEquals(0, started.get(0).getIntExtra("COMMAND_ACTION", -1));
        TrackingService service = (TrackingService) running.get(TrackingService.class).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertTrue(trackingSwitch.isChecked());
        assertEquals(app.getString(R.string.tracking_enabled), trackingSwitch.getText().toString());

        AppTestSupport.locate(-1.2921, 36.8219, 20);
        Utilities util = new Utilities();
        AppTestSupport.waitFor(() -> util.getLastServerLocation().startsWith("Nairobi"));
        assertEquals(before + 1, AppTestSupport.server().user(EMAIL).getAsJsonArray("locations").size());
        assertEquals(-1.2921, util.getLastTrackedLatitude(), 1e-6);
        assertEquals("KE", util.getServerCountryISO());
        assertEquals("+15555550101", util.getLocalSMSFallback());
        assertTrue(util.getTrackingStatus());
        AppTestSupport.waitFor(() -> util.getEmergencyContacts() != null); // contacts synced with the fix

        // switching off stops the service and clears the stored status
        trackingSwitch.performClick();
        assertEquals(1, AppTestSupport.runStartedServices(running).get(0).getIntExtra("COMMAND_ACTION", -1));
        assertFalse(running.containsKey(TrackingService.class));
        assertFalse(util.getTrackingStatus());
        assertFalse(trackingSwitch.isChecked());

        // on again, then off while location is off: tracking stops all the same
        trackingSwitch.performClick();
        AppTestSupport.runStartedServices(running);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        trackingSwitch.performClick();
        assertEquals(1, AppTestSupport.runStartedServices(running).get(0).getIntExtra("COMMAND_ACTION", -1));
        assertFalse(running.containsKey(TrackingService.class));
    }

    @Test
    public void withoutPermissionTheSwitchAsksAndStaysOff() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SwitchCompat trackingSwitch = openHome();
        trackingSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(AppTestSupport.runStartedServices(running).isEmpty());
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(trackingSwitch.isChecked());
        assertFalse(new Utilities().getTrackingStatus());
    }

    @Test
    public void restartResumesTrackingOnlyWhenItWasOn() {
        app.startService(new Intent(app, TrackingService.class).putExtra("COMMAND_ACTION", 0));
        AppTestSupport.runStartedServices(running);

        // destroyed while tracking (not by the switch): the restart receiver starts it again
        running.remove(TrackingService.class).destroy();
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> restarted = AppTestSupport.runStartedServices(running);
        assertEquals(6, restarted.get(0).getIntExtra("COMMAND_ACTION", -1));
        assertTrue(running.containsKey(TrackingService.class));

        // once tracking is off, an auto start stops at once
        new Utilities().setTrackingStatus(false);
        running.remove(TrackingService.class).destroy();
        shadowOf(Looper.getMainLooper()).idle();
        AppTestSupport.runStartedServices(running);
        assertFalse(running.containsKey(TrackingService.class));

        // a restart the system refused (recorded by the receiver) is resumed by Home's status query
        new Utilities().setShutDownWhileTracking(true);
        SwitchCompat trackingSwitch = openHome();
        assertTrue(trackingSwitch.isChecked());
        assertTrue(new Utilities().getTrackingStatus());
        assertFalse(new Utilities().getWasShutDownWhileTracking());
    }
}
