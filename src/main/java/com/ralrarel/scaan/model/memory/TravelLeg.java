package com.ralrarel.scaan.model.memory;

import java.util.ArrayList;

/**
 * One leg of a trip request as the trip screens build it and TripRequestDTO sends it. City ids
 * stay null until a city is chosen; dates are "yyyy-MM-dd'T'HH:mm:ss'Z'" text. A new leg has an
 * empty method list and an empty contact.
 */
public class TravelLeg {

    private Integer departureCityId;
    private Integer arrivalCityId;
    private String departureDate;
    private String arrivalDate;
    private ArrayList<TravelMethod> methods = new ArrayList<>();
    private TravelContact contact = new TravelContact();
    private String purpose;
    private String remarks;
    private boolean unofficial;

    public Integer getDepartureCityId() {
        return departureCityId;
    }

    public void setDepartureCityId(Integer departureCityId) {
        this.departureCityId = departureCityId;
    }

    public Integer getArrivalCityId() {
        return arrivalCityId;
    }

    public void setArrivalCityId(Integer arrivalCityId) {
        this.arrivalCityId = arrivalCityId;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public ArrayList<TravelMethod> getMethods() {
        return methods;
    }

    public void setMethods(ArrayList<TravelMethod> methods) {
        this.methods = methods;
    }

    public TravelContact getContact() {
        return contact;
    }

    public void setContact(TravelContact contact) {
        this.contact = contact;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public boolean getUnofficial() {
        return unofficial;
    }

    public void setUnofficial(boolean unofficial) {
        this.unofficial = unofficial;
    }
}
