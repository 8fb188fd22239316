package com.ralrarel.scaan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.ralrarel.scaan.configuration.ConfigOrg;
import com.ralrarel.scaan.services.WebAPIService;
import com.ralrarel.scaan.utilities.Utilities;

import java.io.IOException;
import java.util.function.BooleanSupplier;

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

    /** Signs the user in on the server and stores the tokens as the PIN screen does. */
    public static void signIn(String email) {
        JsonObject tokens = server().signIn(email, "WHO");
        Utilities util = new Utilities();
        util.saveAuthStatus("VERIFIED");
        WebAPIService webAPIService = new WebAPIService();
        webAPIService.setGeoToken(tokens.get("geoToken").getAsString());
        webAPIService.setUserToken(tokens.get("userToken").getAsString());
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
    public static android.content.Intent nextStartedActivity() {
        android.content.Intent[] started = new android.content.Intent[1];
        waitFor(() -> (started[0] = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }
}
