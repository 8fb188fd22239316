package com.ralrarel.scaan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.ralrarel.scaan.AppTestSupport;
import com.ralrarel.scaan.LocationTracking.LocationService;
import com.ralrarel.scaan.LocationTracking.LocationServiceNew;
import com.ralrarel.scaan.controller.MainActivity;
import com.ralrarel.scaan.model.FAQsHeader;
import com.ralrarel.scaan.utilities.Utilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    private static final String EMAIL = "jobs@who.int";
    private final Map<Class<?>, ServiceController<?>> running = new HashMap<>();
    private final Context app = RuntimeEnvironment.getApplication();
    private final JobScheduler scheduler = app.getSystemService(JobScheduler.class);
    private final Utilities util = new Utilities();

    @Before
    public void setUp() {
        AppTestSupport.signInWithScreenLock(EMAIL);
        AppTestSupport.locationOn();
    }

    private void setOnline(boolean online) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo mobile = online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED) : null;
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        shadowOf(cm).setActiveNetworkInfo(mobile);
    }

    private int count(String list) {
        return AppTestSupport.server().user(EMAIL).getAsJsonArray(list).size();
    }

    @Test
    public void resumeSchedulesTheFaqJobAndSyncsContacts() {
        Robolectric.buildActivity(MainActivity.class).setup();
        JobInfo faqs = scheduler.getPendingJob("FAQS_UPDATE_JOB".hashCode());
        assertEquals(TimeUnit.HOURS.toMillis(12), faqs.getIntervalMillis());
        assertNull(scheduler.getPendingJob("EMERGENCY_UPDATE_JOB".hashCode()));
        AppTestSupport.waitFor(() -> util.getEmergencyContacts() != null);

        // offline the job still finishes and nothing changes
        setOnline(false);
        AppTestSupport.runJob("FAQS_UPDATE_JOB");
        assertFalse(util.getFaqsAvailable());

        setOnline(true);
        AppTestSupport.runJob("FAQS_UPDATE_JOB");
        assertTrue(util.getFaqsAvailable());
        Realm realm = Realm.getDefaultInstance();
        assertEquals(1, realm.where(FAQsHeader.class).count());
        realm.close();
    }

    @Test
    public void trackingJobPostsTheFixBothWays() {
        new JobManager().startNetworkJob("TRACKING_JOB", false, 15L, TimeUnit.MINUTES, 7L, TimeUnit.MINUTES,
                TrackingWorkerAsync.class);
        int locations = count("locations"), tracking = count("tracking");
        AppTestSupport.runJob("TRACKING_JOB");
        List<Intent> started = AppTestSupport.runStartedServices(running);
        assertEquals(LocationService.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(LocationServiceNew.class.getName(), started.get(1).getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle(); // the location clients connect

        AppTestSupport.locate(46.2044, 6.1432, 15);
        // postLocation and the tracking sample each give the server a location
        AppTestSupport.waitFor(() -> count("locations") == locations + 2 && count("tracking") == tracking + 1
                && "+15555550102".equals(util.getLocalSMSFallback()));
        JsonObject sample = AppTestSupport.server().user(EMAIL).getAsJsonArray("tracking").get(tracking).getAsJsonObject();
        assertEquals(46.2044, sample.get("latitude").getAsDouble(), 1e-6);
        assertEquals(6.1432, sample.get("longitude").getAsDouble(), 1e-6);
        assertEquals("46.2044", util.getLat());
        AppTestSupport.waitFor(() -> util.getStoredGeoLocations().isEmpty());
    }

    @Test
    public void samplesAreQueuedOfflineAndSentOnTheNextRun() {
        int tracking = count("tracking");
        setOnline(false);
        app.startService(new Intent(app, LocationServiceNew.class));
        AppTestSupport.runStartedServices(running);
        shadowOf(Looper.getMainLooper()).idle();
        // a fix of 500 m or worse is skipped; the service waits for a better one
        AppTestSupport.locate(-1.2921, 36.8219, 800);
        assertTrue(util.getStoredGeoLocations().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppTestSupport.locate(-1.2921, 36.8219, 30);
        assertEquals(1, util.getStoredGeoLocations().size());
        assertEquals(tracking, count("tracking"));

        setOnline(true);
        app.startService(new Intent(app, LocationServiceNew.class));
        AppTestSupport.runStartedServices(running);
        shadowOf(Looper.getMainLooper()).idle();
        AppTestSupport.locate(-1.30, 36.80, 30);
        AppTestSupport.waitFor(() -> count("tracking") == tracking + 2);
        AppTestSupport.waitFor(() -> util.getStoredGeoLocations().isEmpty());

        // a batch the server refuses is kept for the next run
        app.startService(new Intent(app, LocationServiceNew.class));
        AppTestSupport.runStartedServices(running);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppTestSupport.locate(95, 36.80, 30);
        AppTestSupport.waitFor(() -> util.getStoredGeoLocations().size() == 1);
        assertEquals(tracking + 2, count("tracking"));
    }
}
