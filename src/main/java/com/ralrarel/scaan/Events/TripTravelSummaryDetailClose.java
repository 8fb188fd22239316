/*
 * Carries one TripSummaryCloseAction in a public, non-final field read directly by holders.
 */
package com.ralrarel.scaan.Events;

import com.ralrarel.scaan.enums.TripSummaryCloseAction;

public class TripTravelSummaryDetailClose {

    public TripSummaryCloseAction action;

    public TripTravelSummaryDetailClose(TripSummaryCloseAction action) {
        this.action = action;
    }
}
