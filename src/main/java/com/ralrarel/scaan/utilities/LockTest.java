package com.ralrarel.scaan.utilities;

import android.app.KeyguardManager;
import android.content.Context;

import com.ralrarel.scaan.controller.MyApplication;

/**
 * Whether the device is protected by a screen lock (PIN, pattern or password).
 */
public class LockTest {

    public boolean isDeviceScreenLocked() {
        KeyguardManager keyguardManager = (KeyguardManager) MyApplication.getInstance().getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager.isDeviceSecure();
    }
}
