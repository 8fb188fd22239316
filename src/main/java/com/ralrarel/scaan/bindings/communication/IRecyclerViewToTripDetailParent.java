package com.ralrarel.scaan.bindings.communication;

/**
 * What the trip detail rows (legs, add button) report to the screen that holds the list.
 */
public interface IRecyclerViewToTripDetailParent {
    void cellClickedWithId(int id, int cellType);

    void cellClickedActionWithId(int id, int action);
}
