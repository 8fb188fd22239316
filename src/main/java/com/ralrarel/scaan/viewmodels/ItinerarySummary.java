/*
 * Holds one itinerary leg's number together with its departure and arrival text.
 */
package com.ralrarel.scaan.viewmodels;

public class ItinerarySummary {

    public int leg;

    public String departure;
    public String arrival;

    public ItinerarySummary (int leg, String departure, String arrival) {
        this.leg = leg;
        this.departure = departure;
        this.arrival = arrival;
    }

}
