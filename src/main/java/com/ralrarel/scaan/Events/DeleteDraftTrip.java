/*
 * Carries one String id, set only by the constructor and read through getId.
 */
package com.ralrarel.scaan.Events;

public class DeleteDraftTrip {

    private String id;

    public DeleteDraftTrip(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
