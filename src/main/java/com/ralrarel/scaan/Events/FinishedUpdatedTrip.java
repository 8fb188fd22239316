/*
 * Carries one BoundDataActionType, set in the constructor with no setter, so it cannot change
 * after creation.
 */
package com.ralrarel.scaan.Events;

import com.ralrarel.scaan.enums.BoundDataActionType;

public class FinishedUpdatedTrip {

    private BoundDataActionType action;

    public FinishedUpdatedTrip(BoundDataActionType action) {
        this.action = action;
    }

    public BoundDataActionType getAction() {
        return action;
    }
}
