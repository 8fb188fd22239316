/*
 * Shared constants: string keys for passing trip, leg, city and navigation values between
 * components, and integer codes whose values are all distinct (59, 60 and 345 through 350), so a
 * switch on them never matches two cases.
 */
package com.ralrarel.scaan.Parameters;

public class IntentsParameters {
    public static final String LEG_ID = "tripLegId";
    public static final String TRIP_ID = "tripRequestId";
    public static final String TRIP_LEG = "tripLeg";
    public static final String TRIP_LEG_ACTION = "tripLegAction";
    public static final String TRIP_LEG_ACTION_EDIT = "tripLegActionEdit";
    public static final String TRIP_POST_DATE = "tripPostDate";
    public static final String TRIP_PRIOR_DATE = "tripPriorDate";
    public static final String TRIP_MODE = "tripMode";

    /**
     * City keys; the region and country code travel separately from the name and id.
     */
    public static final String CITY_NAME = "cityName";
    public static final String CITY_ID = "cityId";
    public static final String CITY_REGION = "cityRegion";
    public static final String CITY_COUNTRY_CODE = "cityCountryCode";


    public static final String NAVIGATE_TO_PROFILE = "navToProfile";

    public static final int SETTINGS_SMS_DETAIL = 59;
    public static final int SETTINGS_LOCATION_DETAIL = 60;
    public static final int TRIP_SELECTION_FROM_LOCATION = 345;
    public static final int TRIP_SELECTION_TO_LOCATION = 346;
    public static final int TRIP_MY_REQUESTS = 347;
    public static final int REQUEST_PIN = 348;
    public static final int TRIP_DETAIL = 349;
    public static final int TRIP_MODE_SELECT = 350;

}
