/*
 * Converts a leg from the server summary DTO, or from a locally stored TripDetailLeg, into an
 * unmanaged TripSummaryLeg with the same nine fields, so summaries get legs of one shape from
 * either source. Results are only stored when a caller inserts them or adds them to a managed
 * list; the inherited deleteAll is used by TripSummaryDAO.replaceAll inside its transaction.
 */
package com.ralrarel.scaan.Data;

import com.ralrarel.scaan.dto.rest.receive.DTOSummaryLegs2;
import com.ralrarel.scaan.model.TripDetailLeg;
import com.ralrarel.scaan.model.TripSummaryLeg;

import io.realm.Realm;

public class TripSummaryLegDAO extends Dao<TripSummaryLeg> {
    public TripSummaryLegDAO(Realm realm) {
        super(realm, TripSummaryLeg.class);
    }

    /**
     * Copies leg number, dates, country codes, city names and city ids.
     */
    public TripSummaryLeg mapDTO(DTOSummaryLegs2 ds) {
        // The values are passed through unchanged, with no parsing or conversion.
        TripSummaryLeg tripSummaryLeg = new TripSummaryLeg();
        tripSummaryLeg.setLeg(ds.getLeg());
        tripSummaryLeg.setDepartureDate(ds.getDepartureDate());
        tripSummaryLeg.setArrivalDate(ds.getArrivalDate());
        tripSummaryLeg.setDepartureCountryCode(ds.getDepartureCountryCode());
        tripSummaryLeg.setArrivalCountryCode(ds.getArrivalCountryCode());
        tripSummaryLeg.setArrivalCityName(ds.getArrivalCityName());
        tripSummaryLeg.setDepartureCityName(ds.getDepartureCityName());
        tripSummaryLeg.setDepartureCityId(ds.getDepartureCityId());
        tripSummaryLeg.setArrivalCityId(ds.getArrivalCityId());
        return tripSummaryLeg;
    }

    /**
     * Copies the same fields as mapDTO. Transport, contact and status of the detail leg are left
     * out.
     */
    public TripSummaryLeg fromTripDetailLeg(TripDetailLeg tripDetailLeg) {

        // Used by TripSummaryDAO when a local detail overrides a summary, so the summary's legs
        // match the detail's legs one to one and in the same order.
        TripSummaryLeg tripSummaryLeg = new TripSummaryLeg();
        tripSummaryLeg.setLeg(tripDetailLeg.getLeg());
        tripSummaryLeg.setDepartureDate(tripDetailLeg.getDepartureDate());
        tripSummaryLeg.setDepartureCountryCode(tripDetailLeg.getDepartureCountryCode());
        tripSummaryLeg.setArrivalCountryCode(tripDetailLeg.getArrivalCountryCode());
        tripSummaryLeg.setArrivalCityName(tripDetailLeg.getArrivalCityName());
        tripSummaryLeg.setDepartureCityName(tripDetailLeg.getDepartureCityName());
        tripSummaryLeg.setArrivalDate(tripDetailLeg.getArrivalDate());
        tripSummaryLeg.setDepartureCityId(tripDetailLeg.getDepartureCityId());
        tripSummaryLeg.setArrivalCityId(tripDetailLeg.getArrivalCityId());

        return tripSummaryLeg;
    }
}
