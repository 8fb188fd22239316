/*
 * Snapshots one TripSummaryLeg as a TripSummaryLegPreEdit, copying the same nine fields that
 * TripSummaryLegDAO fills, so a saved summary keeps its legs until copyFromTo restores them. It
 * holds no state beyond the inherited Realm and model class.
 */
package com.ralrarel.scaan.Data;

import com.ralrarel.scaan.model.TripSummaryLeg;
import com.ralrarel.scaan.model.TripSummaryLegPreEdit;

import io.realm.Realm;

public class TripSummaryLegPreEditDAO extends Dao<TripSummaryLegPreEdit> {
    public TripSummaryLegPreEditDAO(Realm realm) {
        super(realm, TripSummaryLegPreEdit.class);
    }

    /**
     * Also copies both city ids. The result is unmanaged, so
     * the caller adds it to a managed list.
     */
    public TripSummaryLegPreEdit fromTripSummaryLeg(TripSummaryLeg tripSummaryLeg) {
        // Called once per leg, in list order, by TripSummaryPreEditDAO; adding the result to the
        // managed list there copies it into the Realm.
        TripSummaryLegPreEdit tripSummaryLegPreEdit = new TripSummaryLegPreEdit();
        tripSummaryLegPreEdit.setLeg(tripSummaryLeg.getLeg());
        tripSummaryLegPreEdit.setDepartureDate(tripSummaryLeg.getDepartureDate());
        tripSummaryLegPreEdit.setArrivalDate(tripSummaryLeg.getArrivalDate());
        tripSummaryLegPreEdit.setDepartureCountryCode(tripSummaryLeg.getDepartureCountryCode());
        tripSummaryLegPreEdit.setArrivalCountryCode(tripSummaryLeg.getArrivalCountryCode());
        tripSummaryLegPreEdit.setArrivalCityName(tripSummaryLeg.getArrivalCityName());
        tripSummaryLegPreEdit.setDepartureCityName(tripSummaryLeg.getDepartureCityName());
        tripSummaryLegPreEdit.setArrivalCityId(tripSummaryLeg.getArrivalCityId());
        tripSummaryLegPreEdit.setDepartureCityId(tripSummaryLeg.getDepartureCityId());
        return tripSummaryLegPreEdit;
    }
}
