/*
 * Holds one TripDetailLeg reference, assigned once in the constructor, with a getter and no
 * setter.
 */
package com.ralrarel.scaan.Events;

import com.ralrarel.scaan.model.TripDetailLeg;

public class TripLegAddPreStepEvent {
    private TripDetailLeg leg;

    public TripLegAddPreStepEvent(TripDetailLeg leg) {
        this.leg = leg;
    }

    public TripDetailLeg getLeg() {
        return leg;
    }
}
