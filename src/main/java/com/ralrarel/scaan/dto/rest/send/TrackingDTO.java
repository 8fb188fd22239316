/*
 * Mutable record of one location sample together with device, battery and network state, filled
 * through setters and read through getters. It does no validation or conversion: every setter
 * stores its argument as given, and every getter returns the field unchanged.
 */
package com.ralrarel.scaan.dto.rest.send;

public class TrackingDTO {

    /**
     * Text fields start as empty strings, so an unset one reads as "" rather than null.
     */
    private String connectivity = "";
    private String networkInfo = "";
    private String carrier = "";
    private String carrierCountry = "";
    private String batteryState = "";

    /**
     * Numeric primitives default to zero when unset, so a zero latitude, speed or battery level
     * cannot be told apart from a missing value.
     */
    private double latitude;
    private double longitude;
    /**
     * accuracy, batteryLevel, speed and course are floats with no range checks, so any value a
     * caller sets is kept as is.
     */
    private float accuracy;

    /**
     * utc and timezone are free text with no format enforced here, and stay null until set.
     */
    private String utc;
    /**
     * Boxed, unlike the other numbers, so an unknown strength stays null instead of zero.
     */
    private Integer signalStrength;
    private boolean gpsEnabled;
    private boolean isRoaming;
    private String timezone;
    private float batteryLevel;
    private float speed;
    private float course;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public String getUtc() {
        return utc;
    }

    public void setUtc(String utc) {
        this.utc = utc;
    }

    public String getConnectivity() {
        return connectivity;
    }

    public void setConnectivity(String connectivity) {
        this.connectivity = connectivity;
    }

    public String getNetworkInfo() {
        return networkInfo;
    }

    public void setNetworkInfo(String networkInfo) {
        this.networkInfo = networkInfo;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getCarrierCountry() {
        return carrierCountry;
    }

    public void setCarrierCountry(String carrierCountry) {
        this.carrierCountry = carrierCountry;
    }

    public Integer getSignalStrength() {
        return signalStrength;
    }

    public void setSignalStrength(Integer signalStrength) {
        this.signalStrength = signalStrength;
    }

    public boolean isGpsEnabled() {
        return gpsEnabled;
    }

    public void setGpsEnabled(boolean gpsEnabled) {
        this.gpsEnabled = gpsEnabled;
    }

    public boolean isRoaming() {
        return isRoaming;
    }

    /**
     * The parameter is named roaming, so the field can be assigned without this.
     */
    public void setRoaming(boolean roaming) {
        isRoaming = roaming;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public float getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(float batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public String getBatteryState() {
        return batteryState;
    }

    public void setBatteryState(String batteryState) {
        this.batteryState = batteryState;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getCourse() {
        return course;
    }

    public void setCourse(float course) {
        this.course = course;
    }
}
