package com.ralrarel.scaan.bindings.communication;

/**
 * What the trip summary rows report to the screen that holds the list.
 */
public interface IRecyclerViewToTripSummaryParent {
    void cellClickedWithId(String id, boolean editable);

    void cellClickedActionWithId(String id, int actionId);

    void addNewTrip();
}
