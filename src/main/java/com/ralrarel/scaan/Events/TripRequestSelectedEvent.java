package com.ralrarel.scaan.Events;

/**
 * Carries the id of the trip request that was selected in the list.
 */
public class TripRequestSelectedEvent {

    private String id;

    public TripRequestSelectedEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
