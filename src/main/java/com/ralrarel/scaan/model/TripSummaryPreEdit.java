package com.ralrarel.scaan.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Realm-persisted snapshot of a TripSummary taken before a local edit, so the summary can be
 * restored when the edit is dropped. Same id as the summary it copies.
 */
public class TripSummaryPreEdit extends RealmObject {

    @PrimaryKey
    private String id;
    private String status;
    private Date updated;
    private Date departureDate;
    private String departureLocation;
    private String arrivalLocation;
    private Date arrivalDate;
    private Boolean editable;
    private RealmList<TripSummaryLegPreEdit> itineraries = new RealmList<>();

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public Date getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(Date departureDate) {
        this.departureDate = departureDate;
    }

    public String getDepartureLocation() {
        return departureLocation;
    }

    public void setDepartureLocation(String departureLocation) {
        this.departureLocation = departureLocation;
    }

    public String getArrivalLocation() {
        return arrivalLocation;
    }

    public void setArrivalLocation(String arrivalLocation) {
        this.arrivalLocation = arrivalLocation;
    }

    public void setArrivalDate(Date arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public Boolean getEditable() {
        return editable;
    }

    public void setEditable(Boolean editable) {
        this.editable = editable;
    }

    public RealmList<TripSummaryLegPreEdit> getItineraries() {
        return itineraries;
    }
}
