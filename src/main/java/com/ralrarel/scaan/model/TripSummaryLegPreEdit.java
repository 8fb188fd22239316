package com.ralrarel.scaan.model;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Realm-persisted snapshot of one TripSummaryLeg, held in TripSummaryPreEdit itineraries.
 */
public class TripSummaryLegPreEdit extends RealmObject {

    private int leg;
    private Date departureDate;
    private Date arrivalDate;
    private String departureCountryCode;
    private String arrivalCountryCode;
    private String arrivalCityName;
    private String departureCityName;
    private Integer departureCityId;
    private Integer arrivalCityId;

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
}
