/*
 * Declares three callbacks for an implementer: go back, close, and receive an updated
 * TripDetailLeg.
 */
package com.ralrarel.scaan.controller.communicationInterfaces;

import com.ralrarel.scaan.model.TripDetailLeg;

public interface ITripCreate {

    public void back();

    public void close();

    public void updateLeg(TripDetailLeg leg);

}
