package com.ralrarel.scaan.rest;

import com.ralrarel.scaan.configuration.ConfigOrg;

/**
 * The token that identifies the app (per organisation) on the sign-in calls, sent before any
 * user token exists.
 */
public class AppToken {

    private static final AppToken instance = new AppToken();

    public static AppToken getInstance() {
        return instance;
    }

    /**
     * "bearer " + the selected organisation's app token.
     */
    public String getToken() {
        return "bearer " + ConfigOrg.getInstance().appToken();
    }
}
