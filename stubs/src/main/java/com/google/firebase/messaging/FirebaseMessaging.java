// Stand-in for Firebase Cloud Messaging's entry point (com.google.firebase.messaging.FirebaseMessaging).
// Google's push service is not reachable here; the auto-init setting is kept and logged, and the
// token itself comes from FirebaseInstanceId when asked for.
package com.google.firebase.messaging;

import android.util.Log;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private boolean autoInitEnabled;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void setAutoInitEnabled(boolean enable) {
        autoInitEnabled = enable;
        Log.i("FirebaseMessaging", "Auto-init " + (autoInitEnabled ? "on" : "off"));
    }
}
