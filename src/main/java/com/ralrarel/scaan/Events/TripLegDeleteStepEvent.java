/*
 * Carries one TripDetailLeg, stored by reference in the constructor and exposed only through
 * getLeg.
 */
package com.ralrarel.scaan.Events;

import com.ralrarel.scaan.model.TripDetailLeg;

public class TripLegDeleteStepEvent {
    private TripDetailLeg leg;

    public TripLegDeleteStepEvent(TripDetailLeg leg) {
        this.leg = leg;
    }

    public TripDetailLeg getLeg() {
        return leg;
    }
}
