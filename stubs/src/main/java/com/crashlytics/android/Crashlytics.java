// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics), a crash-report service that is
// not served here. Once started through Fabric and not disabled, it keeps the user identifier and
// the most recent log lines, and writes each line and each non-fatal exception (with the user and
// the lines before it, as a report would carry them) to the device log.
package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayDeque;

public class Crashlytics {
    private static final String TAG = "Crashlytics";
    private static final int KEPT_LINES = 64;

    private static String userIdentifier;
    private static final ArrayDeque<String> lines = new ArrayDeque<>();

    private final CrashlyticsCore core;

    private Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    private static boolean running() {
        Crashlytics kit = Fabric.getKit(Crashlytics.class);
        return kit != null && !kit.core.isDisabled();
    }

    public static synchronized void setUserIdentifier(String identifier) {
        if (!running()) return;
        userIdentifier = identifier;
        Log.i(TAG, "User identifier: " + identifier);
    }

    public static void log(String message) {
        log(Log.DEBUG, TAG, message);
    }

    public static synchronized void log(int priority, String tag, String message) {
        if (!running()) return;
        if (lines.size() == KEPT_LINES) lines.removeFirst();
        lines.addLast(tag + ": " + message);
        Log.println(priority, tag, message);
    }

    public static synchronized void logException(Throwable throwable) {
        if (!running()) return;
        Log.w(TAG, "Non-fatal for user " + userIdentifier + " after log:\n" + String.join("\n", lines), throwable);
    }

    public static class Builder {
        private CrashlyticsCore core = new CrashlyticsCore.Builder().build();

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core);
        }
    }
}
