// Stand-in for Firebase Cloud Messaging's entry point (com.google.firebase.messaging.FirebaseMessaging).
// Google's push service is not reachable here; the auto-init setting is logged, and the
// token itself comes from FirebaseInstanceId when asked for.
package com.google.firebase.messaging;

import android.util.Log;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void setAutoInitEnabled(boolean enable) {
        Log.i("FirebaseMessaging", "Auto-init " + (enable ? "on" : "off"));
    }
}
