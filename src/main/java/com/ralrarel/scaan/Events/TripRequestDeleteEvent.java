package com.ralrarel.scaan.Events;

/**
 * Carries the id of the trip request that was asked to be deleted.
 */
public class TripRequestDeleteEvent {

    private String id;

    public TripRequestDeleteEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
