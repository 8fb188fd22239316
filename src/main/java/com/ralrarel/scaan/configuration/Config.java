package com.ralrarel.scaan.configuration;

import com.ralrarel.scaan.BuildConfig;

/**
 * Build facts and fixed limits of the app.
 */
public class Config {

    /** Minutes an emailed PIN request stays valid. */
    public static final int verificationLifeSpan = 30;
    /** News and chat messages older than this many days are not fetched and are pruned. */
    public static final int MAX_NEWS_FEED_DAYS_OLD = 30;
    public static final int MAX_CHAT_MESSAGE_DAYS_OLD = 30;
    /** A last known location older than this is not used. */
    public static final int locationValidForMinutes = 10;
    public static final String EMAIL_SUBJECT = "Emergency contact";

    /**
     * The build: 102 for the WHO build, which signs in with an access code first
     * (PasswordActivity); 100 for a build serving every organisation by email domain.
     */
    public static int BUILD() {
        return "WHO".equals(BuildConfig.BUILD_ORG) ? 102 : 100;
    }

    /**
     * 0 for a debug build (logs to Logcat, HTTP bodies logged), 1 for a release build.
     */
    public static int BUILD_TYPE() {
        return "DEBUG".equals(BuildConfig.BUILDTYPE) ? 0 : 1;
    }
}
