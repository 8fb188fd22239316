/*
 * Carries a single TripDetailCloseAction in a public, non-final field that readers access
 * directly.
 */
package com.ralrarel.scaan.Events;

import com.ralrarel.scaan.enums.TripDetailCloseAction;

public class CloseTripDetailEvent {

    public TripDetailCloseAction action;

    public CloseTripDetailEvent(TripDetailCloseAction action) {
        this.action = action;
    }
}
