package com.ralrarel.scaan.utilities;

import android.os.Build;

import com.ralrarel.scaan.BuildConfig;

/**
 * What the app tells servers about itself and the device.
 */
public class Device {

    /**
     * e.g. "int.example.app/3.11.1 (Android 15; Pixel 8)".
     */
    public static String getUserAgent() {
        return BuildConfig.APPLICATION_ID + "/" + BuildConfig.VERSION_NAME
                + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
