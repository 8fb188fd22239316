/*
 * Read-only holder for a received status: the status string, three feature flags, a fallback
 * object, and staff, country and location fields. It has getters only, so its values are never set
 * by this class's own code.
 */
package com.ralrarel.scaan.dto.rest.receive;

public class ICEStatusDTO {

    /**
     * Known values for iceStatus; the field is a plain String, so other values are not rejected
     * here.
     */
    public static final String STATUS_UNKNOWN = "UNKNOWN";
    public static final String STATUS_OKAY = "OKAY";
    public static final String STATUS_NOT_OKAY = "NOT_OKAY";

    private String iceStatus;
    private boolean enabledTrip;
    private boolean enabledSmsFallback;
    private boolean enabledTripV2;

    private FallbackDTO fallback;
    private String staffId;
    private String countryCode;
    private String location;
    private String lastLocated;

    public String getIceStatus() {
        return iceStatus;
    }

    public boolean isEnabledTrip() {
        return enabledTrip;
    }

    public boolean isEnabledSmsFallback() {
        return enabledSmsFallback;
    }

    public boolean isEnabledTripV2() {
        return enabledTripV2;
    }

    public FallbackDTO getFallback() {
        return fallback;
    }

    public String getStaffId() {
        return staffId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Returns the raw lastLocated string; no date parsing is done.
     */
    public String getLastLocatedTime() {
        return lastLocated;
    }
}
