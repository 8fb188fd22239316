/*
 * Stores one leg of a trip summary as a Realm-persisted object: its leg value, dates, country
 * codes, city names and city IDs. A leg is built either empty or from a TripSummaryLegPreEdit
 * snapshot. cloneThis makes the copies that TripSummary.cloneThis places in its cloned list.
 */
package com.ralrarel.scaan.model;

import io.realm.RealmObject;

import java.util.Date;

public class TripSummaryLeg extends RealmObject {
    public TripSummaryLeg()
    {

    }

    /**
     * Builds a leg from a pre-edit snapshot.
     */
    public TripSummaryLeg(TripSummaryLegPreEdit tripSummaryLegPreEdit)
    {
        // Copies nine values from the snapshot through the setters, city IDs included. A null
        // snapshot throws NullPointerException at the first getter.
        setLeg(tripSummaryLegPreEdit.getLeg());
        setDepartureDate(tripSummaryLegPreEdit.getDepartureDate());
        setArrivalDate(tripSummaryLegPreEdit.getArrivalDate());
        setDepartureCountryCode(tripSummaryLegPreEdit.getDepartureCountryCode());
        setArrivalCountryCode(tripSummaryLegPreEdit.getArrivalCountryCode());
        setArrivalCityName(tripSummaryLegPreEdit.getArrivalCityName());
        setDepartureCityName(tripSummaryLegPreEdit.getDepartureCityName());
        setDepartureCityId(tripSummaryLegPreEdit.getDepartureCityId());
        setArrivalCityId(tripSummaryLegPreEdit.getArrivalCityId());
    }

    /**
     * A primitive int, so an unset leg value reads as 0.
     */
    private int leg;

    public int getLeg() {
        return leg;
    }

    public void setLeg(int leg) {
        this.leg = leg;
    }

    public Date getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(Date departureDate) {
        this.departureDate = departureDate;
    }

    public Date getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(Date arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getDepartureCountryCode() {
        return departureCountryCode;
    }

    public void setDepartureCountryCode(String departureCountryCode) {
        this.departureCountryCode = departureCountryCode;
    }

    public String getArrivalCountryCode() {
        return arrivalCountryCode;
    }

    public void setArrivalCountryCode(String arrivalCountryCode) {
        this.arrivalCountryCode = arrivalCountryCode;
    }

    public String getArrivalCityName() {
        return arrivalCityName;
    }

    public void setArrivalCityName(String arrivalCityName) {
        this.arrivalCityName = arrivalCityName;
    }

    public String getDepartureCityName() {
        return departureCityName;
    }

    public void setDepartureCityName(String departureCityName) {
        this.departureCityName = departureCityName;
    }

    private Date departureDate;
    private Date arrivalDate;
    private String departureCountryCode;
    private String arrivalCountryCode;
    private String arrivalCityName;
    private String departureCityName;

    /**
     * City IDs are Integer here and can be null, unlike the int IDs in TripDetailLeg, so callers
     * that unbox them must handle null.
     */
    public Integer getDepartureCityId() {
        return departureCityId;
    }

    public Integer getArrivalCityId() {
        return arrivalCityId;
    }

    public void setDepartureCityId(Integer departureCityId) {
        this.departureCityId = departureCityId;
    }

    public void setArrivalCityId(Integer arrivalCityId) {
        this.arrivalCityId = arrivalCityId;
    }

    private Integer departureCityId;
    private Integer arrivalCityId;

    /**
     * Copies seven fields into a new leg. departureCityId and arrivalCityId are not among them, so
     * a clone's city IDs are null whatever this leg holds. The legs of a cloned TripSummary
     * therefore carry null city IDs, unlike legs built from a snapshot.
     */
    public TripSummaryLeg cloneThis()
    {
        TripSummaryLeg clone = new TripSummaryLeg();

        clone.setLeg(this.getLeg());
        clone.setDepartureDate(this.getDepartureDate());
        clone.setArrivalDate(this.getArrivalDate());
        clone.setDepartureCountryCode(this.getDepartureCountryCode());
        clone.setArrivalCountryCode(this.getArrivalCountryCode());
        clone.setArrivalCityName(this.getArrivalCityName());
        clone.setDepartureCityName(this.getDepartureCityName());

        return clone;
    }
}
