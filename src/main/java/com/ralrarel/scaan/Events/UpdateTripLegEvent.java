/*
 * Carries a TripDetailLeg, its legPosition as an int and a TripLegAction. All three are public,
 * non-final fields, so any holder can read or change them directly.
 */
package com.ralrarel.scaan.Events;

import com.ralrarel.scaan.enums.TripLegAction;
import com.ralrarel.scaan.model.TripDetailLeg;

public class UpdateTripLegEvent {
    public TripDetailLeg leg;
    public int legPosition;
    public TripLegAction action;

    public UpdateTripLegEvent(TripDetailLeg leg, int legPosition, TripLegAction action) {
        this.leg = leg;
        this.legPosition = legPosition;
        this.action = action;
    }

}
