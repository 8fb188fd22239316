/*
 * Models one row of a trip summary list: either a date header, built with only a date, or a trip
 * cell. The type field tells the two apart. The status index and the itinerary text are computed
 * on first request and cached in fields.
 */
package com.ralrarel.scaan.viewmodels;

import android.text.Html;
import android.text.Spanned;

import com.ralrarel.scaan.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class TripSummaryCellViewModel {
    private String tripStatus;
    private Date departureDate;
    private ArrayList<ItinerarySummary> itineraries;

    public String date;
    private Spanned places;
    public boolean editable;
    public String id;

    public static final int HEADER = 0;
    public static final int CELL = 1;
    /**
     * The status, itinerary, stop and departure getters are meaningful only for CELL rows; on a
     * HEADER row the trip fields are null.
     */
    public int type;

    //status index to colour
    // [draft, not submitted, submitted] = orange
    // [cleared, approved] = green
    // everything else = red
    private int status = -1;

    public TripSummaryCellViewModel(String date) {

        this.date = date;

        type = HEADER;
    }


    public TripSummaryCellViewModel(String id, String tripStatus, Date departureDate, ArrayList<ItinerarySummary> itineraries, boolean editable) {
        this.tripStatus = tripStatus;
        this.departureDate = departureDate;
        this.itineraries = itineraries;
        this.id = id;

        type = CELL;

        this.editable = editable;
    }


    public String getDepartureDate() {
        // A new formatter is built per call; the month abbreviation follows the device locale, for
        // example "05 Mar".
        return  new SimpleDateFormat("dd MMM", Locale.getDefault()).format(departureDate);
    }

    public int getStatus() {
        if (status != -1) {
            return status;
        }

        // Uppercasing with Locale.ROOT makes "Draft" map to "DRAFT", index 1, whatever the device
        // locale is.
        this.status = TripConstants.TRIP_STATUSES.indexOf(tripStatus.toUpperCase(Locale.ROOT));
        return status;
    }


    public Spanned getItinerary() {
        if (places != null) {
            return places;
        }
        StringBuilder place = new StringBuilder();

        if (!itineraries.isEmpty()) {
            // Sorts a copy by leg number, so the caller's list order is left unchanged.
            ArrayList<ItinerarySummary> sortedItineraries = new ArrayList<>(itineraries);
            Collections.sort(sortedItineraries, (l1, l2) -> Long.compare(l1.leg, l2.leg));
            for (int i = 0; i < sortedItineraries.size(); i++) {
                // Only the first leg's departure is shown, followed by every arrival, and the last
                // arrival is bold. Example: legs A to B and B to C give "<b>A </b>• B <b>• C</b>".
                if (i == 0) {
                    place = new StringBuilder("<b>" + sortedItineraries.get(0).departure + " </b>");
                }

                if (i == sortedItineraries.size() - 1) {
                    place.append("<b>\u2022 ").append(sortedItineraries.get(i).arrival).append("</b>");
                } else {
                    place.append("\u2022 ").append(sortedItineraries.get(i).arrival).append(" ");
                }
            }
        }

        // With no legs this caches an empty Spanned, which is then returned on later calls.
        places = Html.fromHtml(place.toString());
        return places;
    }


    public int getStops() {
        return itineraries.size();
    }

    /**
     * Maps the list index to a colour resource. For example, "cleared" gives 4, which is green,
     * and an unknown status gives -1, which falls to the default red.
     */
    public int getStatusColor() {
        switch (getStatus()) {
            case 1: // draft
                return R.color.orange;
            case 2: // not submitted
                return R.color.orange;
            case 3: // submitted
                return R.color.orange;
            case 4: // cleared
                return R.color.green;
            case 5: // cancelled
                return R.color.red;
            case 6: // denied
                return R.color.red;
            case 7: // returned
                return R.color.red;
            case 8: // revoked
                return R.color.red;
            case 9: // approved
                return R.color.green;
            case 10: // expired
                return R.color.red;
            default:
                return R.color.red;
        }
    }
}
