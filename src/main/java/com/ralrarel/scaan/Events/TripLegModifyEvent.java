/*
 * Holds one TripDetailLeg reference, set by the constructor, with a getter and no setter.
 */
package com.ralrarel.scaan.Events;

import com.ralrarel.scaan.model.TripDetailLeg;

public class TripLegModifyEvent {
    private TripDetailLeg leg;

    public TripLegModifyEvent(TripDetailLeg leg) {
        this.leg = leg;
    }

    public TripDetailLeg getLeg() {
        return leg;
    }
}
