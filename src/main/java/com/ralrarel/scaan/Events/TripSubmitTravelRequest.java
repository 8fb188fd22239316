/*
 * Carries a TripDetail in a public mutable field; its parent EventBase adds nothing.
 */
package com.ralrarel.scaan.Events;

import com.ralrarel.scaan.model.TripDetail;

public class TripSubmitTravelRequest extends EventBase {

    public TripDetail data;

    public TripSubmitTravelRequest(TripDetail data) {
        this.data = data;
    }
}
