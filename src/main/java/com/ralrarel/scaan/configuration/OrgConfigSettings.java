package com.ralrarel.scaan.configuration;

import com.ralrarel.scaan.enums.OrgId;

/**
 * What the app knows about one organisation it serves (ConfigOrg holds one per OrgId).
 */
public class OrgConfigSettings {

    public final OrgId identifier;
    /** Whether email sign-in needs the organisation's access code (LoginPasswordActivity) before the PIN. */
    public final boolean requiresPassword;
    /** Raw resource name of the legal text; "<lang>" stands for the two-letter language. */
    public final String legalTextFile;
    /** Index of this organisation in the organisation_abbreviation array (its OrgId order). */
    public final int translationIndex;
    /** The app token sent on the sign-in calls. */
    public final String appToken;
    /** Email domain of its staff, lower case. */
    public final String domain;

    public OrgConfigSettings(OrgId identifier, boolean requiresPassword, String legalTextFile, String appToken, String domain) {
        this.identifier = identifier;
        this.requiresPassword = requiresPassword;
        this.legalTextFile = legalTextFile;
        this.translationIndex = identifier.ordinal();
        this.appToken = appToken;
        this.domain = domain;
    }
}
