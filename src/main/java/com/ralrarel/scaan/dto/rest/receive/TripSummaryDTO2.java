/*
 * Read-only trip summary with its list of legs, exposed through getters; the arrival date alone is
 * stored as text and parsed into a Date on demand.
 */
package com.ralrarel.scaan.dto.rest.receive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TripSummaryDTO2 {
    private String id;
    private String remarks;
    private String status;
    private Date updated;
    private Date departureDate;
    private String departureLocation;
    private String arrivalLocation;
    private String arrivalDate;
    /**
     * Boxed, so isEditable returns null when the value was never set.
     */
    private Boolean editable;
    private List<DTOSummaryLegs2> itineraries;

    public String getId() {
        return id;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getStatus() {
        return status;
    }

    public Date getUpdated() {
        return updated;
    }

    public Date getDepartureDate() {
        return departureDate;
    }

    public String getDepartureLocation() {
        return departureLocation;
    }

    public String getArrivalLocation() {
        return arrivalLocation;
    }

    /**
     * Parses arrivalDate on each call with a new formatter, so no SimpleDateFormat instance is
     * shared between calls or threads.
     */
    public Date getArrivalDate() {
        Date arrival = null;

        if (arrivalDate != null && !arrivalDate.isEmpty()) {
            // The English locale keeps parsing independent of the device language; the pattern
            // expects a four-digit year, then month and day, then a 24-hour time with seconds,
            // read in the device's default time zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("en"));
            try {
                arrival = dateFormat.parse(arrivalDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return arrival;

    }

    public Boolean isEditable() {
        return editable;
    }

    public List<DTOSummaryLegs2> getItineraries() {
        return itineraries;
    }
}
