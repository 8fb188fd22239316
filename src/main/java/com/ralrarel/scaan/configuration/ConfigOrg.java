package com.ralrarel.scaan.configuration;

import com.ralrarel.scaan.BuildConfig;
import com.ralrarel.scaan.enums.OrgId;
import com.ralrarel.scaan.utilities.Utilities;

import okhttp3.HttpUrl;

/**
 * The organisations the app serves and which one the user signed in with, plus where the server
 * is. The server's base URL comes from the system property "app.server.url" (default
 * http://localhost:8080/); the chat socket is on the same host with ws(s) and the path
 * api/staff/chat. The selected organisation is kept in the app's settings (so log out resets
 * it); until one is selected it is the build's own (BuildConfig.BUILD_ORG).
 */
public class ConfigOrg {

    public static final String SERVER_URL_PROPERTY = "app.server.url";
    private static final String ORGANISATION = "organisation";

    /**
     * In OrgId order, as is the organisation_abbreviation array.
     */
    private static final OrgConfigSettings[] ORGANISATIONS = {
            new OrgConfigSettings(OrgId.ICC, false, "legal_icc_<lang>", "app-icc-81d0e3", "icc-cpi.int"),
            new OrgConfigSettings(OrgId.IOM, false, "legal_iom_<lang>", "app-iom-4b7a16", "iom.int"),
            new OrgConfigSettings(OrgId.QA, false, "legal_qa_<lang>", "app-qa-6a05bf", "qa.example.org"),
            new OrgConfigSettings(OrgId.DEMO, true, "legal_demo_<lang>", "app-demo-d41e70", "demo.example.org"),
            new OrgConfigSettings(OrgId.WHO, false, "legal_who_<lang>", "app-who-5f2c9a", "who.int"),
            new OrgConfigSettings(OrgId.SHUIT, false, "legal_shuit_<lang>", "app-shuit-27e8d4", "shuit.example.org"),
            new OrgConfigSettings(OrgId.ITU, false, "legal_itu_<lang>", "app-itu-c93f52", "itu.int"),
    };

    private static final ConfigOrg instance = new ConfigOrg();

    public static ConfigOrg getInstance() {
        return instance;
    }

    /**
     * Base URL of the REST server, always ending in "/".
     */
    public String hostUrl() {
        String url = System.getProperty(SERVER_URL_PROPERTY, "http://localhost:8080/");
        return url.endsWith("/") ? url : url + "/";
    }

    public String socketUrl() {
        return hostUrl().replaceFirst("^http", "ws") + "api/staff/chat";
    }

    /**
     * The server's origin, e.g. "http://localhost:8080", sent as the socket's Origin header.
     */
    public String domain() {
        HttpUrl url = HttpUrl.get(hostUrl());
        return url.scheme() + "://" + url.host() + ":" + url.port();
    }

    public String appToken() {
        return getOrganisation().appToken;
    }

    public OrgConfigSettings getOrganisation() {
        return ORGANISATIONS[OrgId.valueOf(Utilities.settings().getString(ORGANISATION, BuildConfig.BUILD_ORG)).ordinal()];
    }

    public void setOrganisation(OrgId id) {
        Utilities.settings().edit().putString(ORGANISATION, id.name()).apply();
    }

    /**
     * The organisation whose staff use this email domain (exact match, ignoring case), or null.
     */
    public OrgConfigSettings getOrganisationByDomain(String domain) {
        for (OrgConfigSettings organisation : ORGANISATIONS) {
            if (organisation.domain.equalsIgnoreCase(domain)) return organisation;
        }
        return null;
    }
}
