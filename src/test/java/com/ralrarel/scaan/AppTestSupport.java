package com.ralrarel.scaan;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralrarel.scaan.configuration.ConfigOrg;
import com.ralrarel.scaan.jobs.WorkerJobService;
import com.ralrarel.scaan.services.WebAPIService;
import com.ralrarel.scaan.utilities.Utilities;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stubs.server.StubServer;

/**
 * What the tests share: the stand-in server on a loopback port (the app's host setting points at
 * it), waiting for the app's network answers on the main looper, and a signed-in user.
 */
public final class AppTestSupport {
    private static StubServer server;

    private AppTestSupport() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(ConfigOrg.SERVER_URL_PROPERTY, server.url());
        }
        return server;
    }

    /** Runs the main looper until the condition holds (the app's callbacks arrive there). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** As waitFor, moving the main looper's clock on as well (for work posted with a delay). */
    public static void waitAdvancing(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Signs the user in on the server and stores the tokens as the PIN screen does. */
    public static void signIn(String email) {
        JsonObject tokens = server().signIn(email, "WHO");
        Utilities util = new Utilities();
        util.saveAuthStatus("VERIFIED");
        WebAPIService webAPIService = new WebAPIService();
        webAPIService.setGeoToken(tokens.get("geoToken").getAsString());
        webAPIService.setUserToken(tokens.get("userToken").getAsString());
    }

    /** Signs the user in on a device with a screen lock, so the app does not ask for one. */
    public static void signInWithScreenLock(String email) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        signIn(email);
    }

    /** The app may use the location, and GPS is on. */
    public static void locationOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** The GPS reports a fix now; the main looper then runs. */
    public static void locate(double latitude, double longitude, float accuracy) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An app on the device handles this action for this data scheme. */
    public static void installHandler(String action, String scheme) {
        ComponentName handler = new ComponentName("org.example." + scheme, "org.example." + scheme + ".Handler");
        IntentFilter filter = new IntentFilter(action);
        filter.addDataScheme(scheme);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(handler);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(handler, filter);
    }

    /** Runs the scheduled job as the JobScheduler does and waits until it reports it has finished. */
    public static void runJob(String tag) {
        JobInfo job = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class).getPendingJob(tag.hashCode());
        if (job == null) throw new AssertionError(tag + " is not scheduled");
        WorkerJobService service = Robolectric.buildService(WorkerJobService.class).create().get();
        if (!service.onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0,
                false, false, false, null, null, null))) throw new AssertionError(tag + " did no work");
        waitFor(() -> shadowOf(service).getIsJobFinished());
    }

    /** The first view under root that shows this text, or null. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Does what the system does with the services the app started since the last call: one live
     * instance per class (kept in running), each start intent delivered to it in order; a service
     * that stopped itself is destroyed. Returns the intents delivered.
     */
    public static java.util.List<android.content.Intent> runStartedServices(
            java.util.Map<Class<?>, org.robolectric.android.controller.ServiceController<?>> running) {
        org.robolectric.shadows.ShadowApplication app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        java.util.List<android.content.Intent> delivered = new java.util.ArrayList<>();
        android.content.Intent intent;
        while ((intent = app.getNextStartedService()) != null) {
            delivered.add(intent);
            try {
                Class<? extends android.app.Service> type = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(android.app.Service.class);
                org.robolectric.android.controller.ServiceController<?> service = running.get(type);
                if (service == null) running.put(type, service = org.robolectric.Robolectric.buildService(type, intent).create());
                service.withIntent(intent).startCommand(0, delivered.size());
                shadowOf(Looper.getMainLooper()).idle();
                if (shadowOf((android.app.Service) service.get()).isStoppedBySelf()) running.remove(type).destroy();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        return delivered;
    }

    /** Waits for the next activity the app starts and returns its intent. */
    public static Intent nextStartedActivity() {
        return nextStartedActivity(intent -> true);
    }

    /** Waits for the next started activity whose intent is wanted, passing over others. */
    public static Intent nextStartedActivity(Predicate<Intent> wanted) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && wanted.test(started[0]));
        return started[0];
    }
}
