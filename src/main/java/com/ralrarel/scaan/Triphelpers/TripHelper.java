/*
 * Static helpers that classify trips and convert values for display. getTripType sorts a summary
 * or a detail trip into new, unknown, one-way, round-trip or multi-stop, using its status and
 * number of legs. The mode converters map between an index and the string array
 * transportation_model_types, so an index from ConvertToTripMode and the MODE_ constants share one
 * number space.
 */
package com.ralrarel.scaan.Triphelpers;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.controller.MyApplication;
import com.ralrarel.scaan.model.TripDetail;
import com.ralrarel.scaan.model.TripSummary;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import net.danlew.android.joda.JodaTimeAndroid;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class TripHelper {
    private static final int NEW = 4;
    private static final int ROUND_TRIP = 2;
    private static final int MUTLI_STOP = 3;
    private static final int ONE_WAY = 1;
    private static final int UNKNOWN_TYPE = 0;

    public static final int MODE_NONE = 0;
    public static final int MODE_AIR = 1;
    public static final int MODE_BOAT = 2;
    public static final int MODE_CAR = 3;
    public static final int MODE_BUS = 4;
    public static final int MODE_TRAIN = 5;

    public static final String ALL = "ALL";
    public static final String DRAFT = "DRAFT";
    public static final String SUBMITTED = "SUBMITTED";
    public static final String APPROVED = "APPROVED";
    public static final String REVOKED = "REVOKED";
    public static final String DENIED = "DENIED";
    public static final String NOI_SUBMITTED = "NOTSUBMITTED";
    public static final String EXPIRED = "LEG EXPIRED";
    public static final String RETURNED = "RETURNED";
    public static final String CLEARED = "CLEARED";
    public static final String CANCELLED = "CANCELLED";

    public static final boolean ARRIVALS = true;
    public static final boolean DEPARTURES = false;

    /**
     * A missing or empty status gives NEW before any legs are counted, and a null itinerary list
     * counts as zero legs. Example: two itineraries on a trip whose departure equals its arrival
     * give ROUND_TRIP, while two with different ends, or three or more, give MUTLI_STOP.
     */
    public static int getTripType(TripSummary trip){
        int legCount;
        if ( trip.getStatus()  == null || trip.getStatus().isEmpty() ){
            return NEW;
        }

        if (trip.getItineraries() != null ){
            legCount = trip.getItineraries().size();
        }else{
            legCount = 0;
        }

        if (legCount == 0){
            return UNKNOWN_TYPE;
        } else if (legCount == 1){
            return ONE_WAY;
        } else if (legCount==2){
            // equals is called on the departure location, so it must be non-null when the trip has
            // exactly two itineraries.
            if (trip.getDepartureLocation().equals(trip.getArrivalLocation())) {
               return ROUND_TRIP;
            } else{
               return MUTLI_STOP;
            }
        }

        return MUTLI_STOP;
    }

    /**
     * Applies the same rules as the TripSummary overload, counting the detail's legs instead of
     * itineraries.
     */
    public static int getTripType(TripDetail trip){
        int legCount;

        if ( trip.getStatus() == null || trip.getStatus().isEmpty() ){
            return NEW;
        }

        if (trip.getLegs() != null ){
            legCount = trip.getLegs().size();
        }else{
            legCount = 0;
        }

        if (legCount == 0){
            return UNKNOWN_TYPE;
        } else if (legCount == 1){
            return ONE_WAY;
        } else if (legCount==2){
            if (trip.getDepartureLocation().equals(trip.getArrivalLocation())) {
                return ROUND_TRIP;
            } else{
                return MUTLI_STOP;
            }
        }

        return MUTLI_STOP;
    }

    public static String getDateTime(Date date) {
        if (date == null){
            return "";
        }

        // Joda-Time Android is initialised with the application before a DateTime is built, on
        // every call, so its time-zone data is loaded; the result is day/month/two-digit year and
        // 24-hour time, and a null date gives an empty string.
        JodaTimeAndroid.init( MyApplication.getInstance());
        return DateTimeFormat.forPattern("dd/MM/YY HH:mm").print(new DateTime(date));
    }

    public static String convertTripMode(int transportMode){
        String[] modes = MyApplication.getInstance().getResources().getStringArray(R.array.transportation_model_types);
        // There is no range check, so an index outside the array throws
        // ArrayIndexOutOfBoundsException.
        return modes[transportMode];
    }

    public static int ConvertToTripMode(String tripType){
        if (tripType == null ){
            return TripHelper.MODE_NONE;
        }

        String[] modes = MyApplication.getInstance().getResources().getStringArray(R.array.transportation_model_types);
        List<String> modelist = Arrays.asList(modes);

        // A null input gives MODE_NONE (0), but a string not in the array gives -1 from indexOf; a
        // match at position 2 returns 2, the same value as MODE_BOAT.
        return modelist.indexOf(tripType);
    }
}
