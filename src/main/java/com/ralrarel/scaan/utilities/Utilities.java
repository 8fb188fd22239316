package com.ralrarel.scaan.utilities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralrarel.scaan.controller.MainActivity;
import com.ralrarel.scaan.controller.MyApplication;
import com.ralrarel.scaan.dto.rest.receive.AuthenticationDTO;
import com.ralrarel.scaan.dto.rest.receive.EmergencyContactsDTO;
import com.ralrarel.scaan.rest.CallResponse;
import com.ralrarel.scaan.services.WebAPIService;

import org.ocpsoft.prettytime.PrettyTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import io.realm.Realm;

/**
 * The state the app keeps between runs, in the private preferences file "settings" (shared with
 * ConfigOrg's organisation choice), plus a few device helpers. The FCM token lives in its own file
 * "fcmtoken" under "fcmToken", where AuthenticationActivity also reads it; the user token lives in
 * EncryptedStore. Dates are kept as epoch milliseconds; absent values read as null (or false, or
 * "" where noted).
 */
public class Utilities {

    private static final String SETTINGS = "settings";
    private static final String FCM_FILE = "fcmtoken";
    private static final String FCM_TOKEN = "fcmToken";
    private static final String FCM_TOKEN_UPDATED = "fcmTokenUpdated";
    /** The EncryptedStore entry WebAPIBase keeps the user token in. */
    private static final String USER_TOKEN_STORE_KEY = "hf75kdnas83";

    private static final String AUTH_STATUS = "authStatus";
    private static final String VERIFY_STATUS_EXPIRES = "verifyStatusExpires";
    private static final String REQUEST_ID = "requestId";
    private static final String LOGIN_EMAIL = "loginEmail";
    private static final String LEGACY_USER_TOKEN = "userToken";
    private static final String GEO_TOKEN = "geoToken";
    private static final String SETTING_LOGIN_PROFILE = "settingLoginProfile";
    private static final String STAFF_ID = "staffId";
    private static final String TRIP_MENU = "tripMenu";
    private static final String TRIP_V2 = "tripV2";
    private static final String FAQS_AVAILABLE = "faqsAvailable";
    private static final String SMS_FALLBACK_ENABLED = "smsFallbackEnabled";
    private static final String SMS_FALLBACK_GLOBAL = "smsFallbackGlobal";
    private static final String SMS_FALLBACK_LOCAL = "smsFallbackLocal";
    private static final String LAT = "lat";
    private static final String LONG = "long";
    private static final String TRACKED_LATITUDE = "trackedLatitude";
    private static final String TRACKED_LONGITUDE = "trackedLongitude";
    private static final String TRACKED_TIME = "trackedTime";
    private static final String SERVER_LOCATION = "serverLocation";
    private static final String SERVER_LOCATION_TIME = "serverLocationTime";
    private static final String SERVER_COUNTRY = "serverCountry";
    private static final String GEO_LOCATIONS = "geoLocations";
    private static final String TRACKING = "tracking";
    private static final String SHUT_DOWN_WHILE_TRACKING = "shutDownWhileTracking";
    private static final String WARDEN_REQUEST_IDS = "wardenRequestIds";
    private static final String WARDEN_REASON = "wardenReason";
    private static final String WARDEN_MESSAGE = "wardenMessage";
    private static final String WARDEN_STATUS = "wardenStatus";
    private static final String WARDEN_LATITUDE = "wardenLatitude";
    private static final String WARDEN_LONGITUDE = "wardenLongitude";
    private static final String EMERGENCY_CONTACTS = "emergencyContacts";
    private static final String EMERGENCY_CONTACTS_ETAG = "emergencyContactsETag";
    private static final String LAST_UPDATE_NOTIFIED = "lastUpdateNotified";
    private static final String ALL_MESSAGES_PULLED = "allMessagesPulled";

    private final SharedPreferences prefs = settings();
    private final Gson gson = new Gson();

    /**
     * The app's settings file, also holding ConfigOrg's organisation choice.
     */
    public static SharedPreferences settings() {
        return MyApplication.getInstance().getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
    }

    private static Date getDate(SharedPreferences prefs, String key) {
        return prefs.contains(key) ? new Date(prefs.getLong(key, 0)) : null;
    }

    private void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    // --- sign-in

    /**
     * ACTIVE (a token from an older version, to upgrade), VERIFYING (PIN requested), VERIFIED, or
     * UNVERIFIED when nothing is stored.
     */
    public String getAuthStatus() {
        return prefs.getString(AUTH_STATUS, "UNVERIFIED");
    }

    public void saveAuthStatus(String status) {
        putString(AUTH_STATUS, status);
    }

    public Date getVerifyStatusExpires() {
        return getDate(prefs, VERIFY_STATUS_EXPIRES);
    }

    public void setVerifyStatusExpires(Date expires) {
        prefs.edit().putLong(VERIFY_STATUS_EXPIRES, expires.getTime()).apply();
    }

    public void resetVerifyStatusExpires() {
        prefs.edit().remove(VERIFY_STATUS_EXPIRES).apply();
    }

    public String getRequestId() {
        return prefs.getString(REQUEST_ID, null);
    }

    public void setRequestId(String requestId) {
        putString(REQUEST_ID, requestId);
    }

    /**
     * "" when none is stored.
     */
    public String getLoginEmail() {
        return prefs.getString(LOGIN_EMAIL, "");
    }

    public void setLoginEmail(String email) {
        putString(LOGIN_EMAIL, email);
    }

    /**
     * The token of an older version of the app (auth status ACTIVE), traded for user and geo
     * tokens by getUpgradeToTokens.
     */
    public String getToken() {
        return prefs.getString(LEGACY_USER_TOKEN, null);
    }

    public void saveUserToken(String token) {
        putString(LEGACY_USER_TOKEN, token);
    }

    public String getGeoToken() {
        return prefs.getString(GEO_TOKEN, null);
    }

    public void setGeoToken(String token) {
        putString(GEO_TOKEN, token);
    }

    public boolean isSettingLoginProfile() {
        return prefs.getBoolean(SETTING_LOGIN_PROFILE, false);
    }

    public void settingLoginProfile(boolean settingUp) {
        putBoolean(SETTING_LOGIN_PROFILE, settingUp);
    }

    public String getStaffId() {
        return prefs.getString(STAFF_ID, null);
    }

    public void setStaffId(String staffId) {
        putString(STAFF_ID, staffId);
    }

    // --- push token

    public String getFcmToken() {
        return fcmPrefs().getString(FCM_TOKEN, null);
    }

    /**
     * A token different from the stored one is marked as not yet sent with the profile.
     */
    public void setFcmToken(String token) {
        boolean changed = !token.equals(getFcmToken());
        fcmPrefs().edit().putString(FCM_TOKEN, token).putBoolean(FCM_TOKEN_UPDATED, changed || getFcmTokenUpdated()).apply();
    }

    /**
     * True while a new token has not yet reached the server with the profile.
     */
    public boolean getFcmTokenUpdated() {
        return fcmPrefs().getBoolean(FCM_TOKEN_UPDATED, false);
    }

    public void setFcmTokenUpdatedNotified() {
        fcmPrefs().edit().putBoolean(FCM_TOKEN_UPDATED, false).apply();
    }

    private SharedPreferences fcmPrefs() {
        return MyApplication.getInstance().getSharedPreferences(FCM_FILE, Context.MODE_PRIVATE);
    }

    // --- device

    public String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * Whether the device has a phone radio and a ready SIM.
     */
    public boolean networkCanSentSMS() {
        TelephonyManager telephony = (TelephonyManager) MyApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        return telephony.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE
                && telephony.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    // --- server flags

    public boolean getTripMenuOption() {
        return prefs.getBoolean(TRIP_MENU, false);
    }

    public void saveTripMenuOption(boolean show) {
        putBoolean(TRIP_MENU, show);
    }

    public boolean getTripV2FeatureEnabled() {
        return prefs.getBoolean(TRIP_V2, false);
    }

    public void setTripV2FeatureEnabled(boolean enabled) {
        putBoolean(TRIP_V2, enabled);
    }

    public boolean getFaqsAvailable() {
        return prefs.getBoolean(FAQS_AVAILABLE, false);
    }

    public void setFaqsAvailable(boolean available) {
        putBoolean(FAQS_AVAILABLE, available);
    }

    // --- SMS fallback

    public boolean isSMSFallBackEnabled() {
        return prefs.getBoolean(SMS_FALLBACK_ENABLED, false);
    }

    public void setSMSFallbackEnabled(boolean enabled) {
        putBoolean(SMS_FALLBACK_ENABLED, enabled);
    }

    public void setSMSFallBackNumbers(String global, String local) {
        prefs.edit().putString(SMS_FALLBACK_GLOBAL, global).putString(SMS_FALLBACK_LOCAL, local).apply();
    }

    public String getGlobalSMSFallback() {
        return prefs.getString(SMS_FALLBACK_GLOBAL, null);
    }

    public String getLocalSMSFallback() {
        return prefs.getString(SMS_FALLBACK_LOCAL, null);
    }

    // --- locations

    /**
     * The last position the app saved, kept as text for reports.
     */
    public void saveLocation(double latitude, double longitude) {
        prefs.edit().putString(LAT, Double.toString(latitude)).putString(LONG, Double.toString(longitude)).apply();
    }

    /**
     * "" when no position was saved.
     */
    public String getLat() {
        return prefs.getString(LAT, "");
    }

    public String getLong() {
        return prefs.getString(LONG, "");
    }

    /**
     * The current UTC time in TimeStamp's format.
     */
    public String getTime() {
        return TimeStamp.getUTCDateTimeAsString();
    }

    /**
     * The fix tracking last obtained, stamped with the time it was stored.
     */
    public void setLastTrackedLocation(Location location) {
        prefs.edit().putString(TRACKED_LATITUDE, Double.toString(location.getLatitude()))
                .putString(TRACKED_LONGITUDE, Double.toString(location.getLongitude()))
                .putLong(TRACKED_TIME, System.currentTimeMillis()).apply();
    }

    public Date getLastTrackedDateTime() {
        return getDate(prefs, TRACKED_TIME);
    }

    public Double getLastTrackedLatitude() {
        String value = prefs.getString(TRACKED_LATITUDE, null);
        return value == null ? null : Double.valueOf(value);
    }

    public Double getLastTrackedLongitude() {
        String value = prefs.getString(TRACKED_LONGITUDE, null);
        return value == null ? null : Double.valueOf(value);
    }

    /**
     * Where the server last located the user, as the server reports it with the ICE status.
     *
     * @param location display text, e.g. "Geneva, CH"
     * @param lastLocated the server's time, "yyyy-MM-dd'T'HH:mm:ss'Z'" (UTC); null or other text
     *                    leaves no time
     * @param countryCode ISO country code
     */
    public void setLastServerLocation(String location, String lastLocated, String countryCode) {
        SharedPreferences.Editor editor = prefs.edit().putString(SERVER_LOCATION, location).putString(SERVER_COUNTRY, countryCode);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date time = null;
        try {
            if (lastLocated != null) time = format.parse(lastLocated);
        } catch (ParseException e) {
            // stays null
        }
        if (time == null) editor.remove(SERVER_LOCATION_TIME);
        else editor.putLong(SERVER_LOCATION_TIME, time.getTime());
        editor.apply();
    }

    /**
     * "" when the server has not located the user.
     */
    public String getLastServerLocation() {
        return prefs.getString(SERVER_LOCATION, "");
    }

    public Date getLastServerLocationTime() {
        return getDate(prefs, SERVER_LOCATION_TIME);
    }

    /**
     * "" when unknown.
     */
    public String getServerCountryISO() {
        return prefs.getString(SERVER_COUNTRY, "");
    }

    /**
     * Tracking samples waiting to be sent; a new, modifiable list (empty when none).
     */
    public List<NetworkStats> getStoredGeoLocations() {
        String json = prefs.getString(GEO_LOCATIONS, null);
        if (json == null) return new ArrayList<>();
        return gson.fromJson(json, new TypeToken<ArrayList<NetworkStats>>() {
        }.getType());
    }

    public void setGeoLocations(List<NetworkStats> networkStats) {
        putString(GEO_LOCATIONS, gson.toJson(networkStats));
    }

    public void clearGeoLocations() {
        prefs.edit().remove(GEO_LOCATIONS).apply();
    }

    public boolean getTrackingStatus() {
        return prefs.getBoolean(TRACKING, false);
    }

    public void setTrackingStatus(boolean tracking) {
        putBoolean(TRACKING, tracking);
    }

    public boolean getWasShutDownWhileTracking() {
        return prefs.getBoolean(SHUT_DOWN_WHILE_TRACKING, false);
    }

    public void setShutDownWhileTracking(boolean shutDown) {
        putBoolean(SHUT_DOWN_WHILE_TRACKING, shutDown);
    }

    // --- warden requests

    /**
     * Stores a warden's request for the user's status. Requests gather until answered; the newest
     * reason and message are kept, and the answer goes back to UNKNOWN.
     */
    public void addWardenRequest(String requestId, String reason, String message) {
        Set<String> ids = new LinkedHashSet<>(prefs.getStringSet(WARDEN_REQUEST_IDS, new LinkedHashSet<>()));
        ids.add(requestId);
        prefs.edit().putStringSet(WARDEN_REQUEST_IDS, ids).putString(WARDEN_REASON, reason)
                .putString(WARDEN_MESSAGE, message).putString(WARDEN_STATUS, "UNKNOWN")
                .remove(WARDEN_LATITUDE).remove(WARDEN_LONGITUDE).apply();
    }

    /**
     * True while warden requests are stored (unanswered, or answered but not yet sent).
     */
    public boolean getWardenPending() {
        return getWardenRequestIds().length > 0;
    }

    public String[] getWardenRequestIds() {
        return prefs.getStringSet(WARDEN_REQUEST_IDS, new LinkedHashSet<>()).toArray(new String[0]);
    }

    public String getWardenReason() {
        return prefs.getString(WARDEN_REASON, null);
    }

    public String getWardenMessage() {
        return prefs.getString(WARDEN_MESSAGE, null);
    }

    /**
     * UNKNOWN until the user answers, then OK or NOT_OK.
     */
    public String getWardenStatus() {
        return prefs.getString(WARDEN_STATUS, "UNKNOWN");
    }

    public void setWardenStatusOK() {
        putString(WARDEN_STATUS, "OK");
    }

    public void setWardenStatusNOT_OK() {
        putString(WARDEN_STATUS, "NOT_OK");
    }

    public void setWardenCoordinates(float latitude, float longitude) {
        prefs.edit().putFloat(WARDEN_LATITUDE, latitude).putFloat(WARDEN_LONGITUDE, longitude).apply();
    }

    public boolean getWardenHasCoordinates() {
        return prefs.contains(WARDEN_LATITUDE);
    }

    public float getWardenLatitude() {
        return prefs.getFloat(WARDEN_LATITUDE, 0);
    }

    public float getWardenLongitude() {
        return prefs.getFloat(WARDEN_LONGITUDE, 0);
    }

    public void clearWardenRequests() {
        prefs.edit().remove(WARDEN_REQUEST_IDS).remove(WARDEN_REASON).remove(WARDEN_MESSAGE)
                .remove(WARDEN_STATUS).remove(WARDEN_LATITUDE).remove(WARDEN_LONGITUDE).apply();
    }

    // --- emergency contacts

    /**
     * The contacts last received, or null before the first sync.
     */
    public EmergencyContactsDTO getEmergencyContacts() {
        return gson.fromJson(prefs.getString(EMERGENCY_CONTACTS, null), EmergencyContactsDTO.class);
    }

    public void setEmergencyContacts(EmergencyContactsDTO contacts) {
        putString(EMERGENCY_CONTACTS, gson.toJson(contacts));
    }

    public String getEmergencyContactsETag() {
        return prefs.getString(EMERGENCY_CONTACTS_ETAG, null);
    }

    public void setEmergencyContactsETag(String eTag) {
        putString(EMERGENCY_CONTACTS_ETAG, eTag);
    }

    // --- app-wide flags

    /**
     * When the upgrade header was last checked, or null.
     */
    public static Date getLastUpdateNotified() {
        return getDate(settings(), LAST_UPDATE_NOTIFIED);
    }

    public static void setLastUpdateNotified(Date date) {
        settings().edit().putLong(LAST_UPDATE_NOTIFIED, date.getTime()).apply();
    }

    /**
     * Whether the full chat history has been fetched once, so later pulls ask only for newer
     * messages.
     */
    public static boolean isAllMessagesPulled() {
        return settings().getBoolean(ALL_MESSAGES_PULLED, false);
    }

    public static void setAllMessagesPulled() {
        settings().edit().putBoolean(ALL_MESSAGES_PULLED, true).apply();
    }

    // --- helpers

    /**
     * e.g. "5 minutes ago".
     */
    public String getFriendlyTimeDiff(Date date) {
        return new PrettyTime().format(date);
    }

    public String replaceNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * Signs out: tells the server (silently), forgets the user token and every setting (the
     * organisation choice included; the push token stays), empties the database, and restarts
     * MainActivity as the only screen, which then asks for login.
     */
    public void logOut(Context context) {
        new WebAPIService().signOut(new CallResponse<AuthenticationDTO>(null, true, false) {
        });
        new EncryptedStore().setData(USER_TOKEN_STORE_KEY, null);
        prefs.edit().clear().apply();

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();

        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
