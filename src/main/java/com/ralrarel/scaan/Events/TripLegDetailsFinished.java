/*
 * Pairs a TripDetailLeg with a TripLegAction. Both are fixed by the constructor and exposed only
 * through getters, so the pair cannot change after creation.
 */
package com.ralrarel.scaan.Events;

import com.ralrarel.scaan.enums.TripLegAction;
import com.ralrarel.scaan.model.TripDetailLeg;

public class TripLegDetailsFinished {

    private TripDetailLeg leg;

    private TripLegAction action;

    public TripLegDetailsFinished(TripDetailLeg leg, TripLegAction action) {
        this.leg = leg;
        this.action = action;
    }

    public TripDetailLeg getLeg() {
        return leg;
    }

    public TripLegAction getAction() {
        return action;
    }
}
