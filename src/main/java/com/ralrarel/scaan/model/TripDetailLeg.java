/*
 * Holds one leg of a trip in full detail as a Realm-persisted object: route cities and countries,
 * dates, transport, contact and remarks. A new instance starts as official with empty remarks, and
 * every other field keeps its Java default until a setter fills it. Two copy paths must cover the
 * same twenty fields. cloneThis builds a fresh instance from this one, and updateWithFromThis
 * overwrites this one from another. A field added to the class must be added to both, or clones
 * and updates will silently leave it out.
 */
package com.ralrarel.scaan.model;

import io.realm.RealmObject;

import java.util.Date;

public class TripDetailLeg extends RealmObject {

    /**
     * Remarks start as an empty string rather than null, so a newly built leg can be read without
     * a null check. Unofficial is set to false explicitly, which matches the boolean default.
     */
    public TripDetailLeg() {
        setUnofficial(false);
        setRemarks("");
    }

    /**
     * Returns a new instance carrying all twenty field values of this leg, read through the
     * getters and written through the setters. The constructor's defaults for unofficial and
     * remarks are then overwritten by the copied values, so a source with null remarks gives a
     * clone with null remarks.
     */
    public TripDetailLeg cloneThis()
    {
        TripDetailLeg clone = new TripDetailLeg();

        clone.setLeg(getLeg());
        clone.setDepartureCityName(getDepartureCityName());
        clone.setDepartureCountryCode(getDepartureCountryCode());
        clone.setArrivalCityName(getArrivalCityName());
        clone.setArrivalCountryCode(getArrivalCountryCode());
        clone.setUnofficial(isUnofficial());
        clone.setDepartureCityId(getDepartureCityId());
        clone.setDepartureDate(getDepartureDate());
        clone.setArrivalCityId(getArrivalCityId());
        clone.setArrivalDate(getArrivalDate());
        clone.setStatus(getStatus());
        clone.setTransportMode(getTransportMode());
        clone.setTransportReference(getTransportReference());
        clone.setTransportRemark(getTransportRemark());
        clone.setContactName(getContactName());
        clone.setContactEmail(getContactEmail());
        clone.setContactAddress(getContactAddress());
        clone.setContactTelephone(getContactTelephone());
        clone.setPurpose(getPurpose());
        clone.setRemarks(getRemarks());

        return clone;
    }

    /**
     * Copies every field of the given leg onto this instance; this is the reverse direction of
     * cloneThis, and the argument is only read. A null argument throws NullPointerException at the
     * first getter, before any field of this leg has changed. Because every setter runs on this
     * object, a Realm-managed leg has to be inside a write transaction when this is called.
     */
    public void updateWithFromThis(TripDetailLeg leg)
    {
        // Setters run in the same field order as cloneThis, so the two methods can be compared
        // side by side when a field is added.
        setLeg(leg.getLeg());
        setDepartureCityName(leg.getDepartureCityName());
        setDepartureCountryCode(leg.getDepartureCountryCode());
        setArrivalCityName(leg.getArrivalCityName());
        setArrivalCountryCode(leg.getArrivalCountryCode());
        setUnofficial(leg.isUnofficial());
        setDepartureCityId(leg.getDepartureCityId());
        setDepartureDate(leg.getDepartureDate());
        setArrivalCityId(leg.getArrivalCityId());
        setArrivalDate(leg.getArrivalDate());
        setStatus(leg.getStatus());
        setTransportMode(leg.getTransportMode());
        setTransportReference(leg.getTransportReference());
        setTransportRemark(leg.getTransportRemark());
        setContactName(leg.getContactName());
        setContactEmail(leg.getContactEmail());
        setContactAddress(leg.getContactAddress());
        setContactTelephone(leg.getContactTelephone());
        setPurpose(leg.getPurpose());
        setRemarks(leg.getRemarks());
    }

    /**
     * City IDs here are primitive int, so an absent ID reads as 0, whereas TripSummaryLeg stores
     * the same IDs as nullable Integer.
     */
    private int leg;
    private String departureCityName;
    private String departureCountryCode;
    private String arrivalCityName;
    private String arrivalCountryCode;
    private boolean unofficial;
    private int departureCityId;
    private Date departureDate;
    private int arrivalCityId;
    private Date arrivalDate;
    private String status;
    private String transportMode;
    private String transportReference;
    private String transportRemark;
    private String contactName;

    public int getLeg() {
        return leg;
    }

    public void setLeg(int leg) {
        this.leg = leg;
    }

    public String getDepartureCityName() {
        return departureCityName;
    }

    public void setDepartureCityName(String departureCityName) {
        this.departureCityName = departureCityName;
    }

    public String getDepartureCountryCode() {
        return departureCountryCode;
    }

    public void setDepartureCountryCode(String departureCountryCode) {
        this.departureCountryCode = departureCountryCode;
    }

    public String getArrivalCityName() {
        return arrivalCityName;
    }

    public void setArrivalCityName(String arrivalCityName) {
        this.arrivalCityName = arrivalCityName;
    }

    public String getArrivalCountryCode() {
        return arrivalCountryCode;
    }

    public void setArrivalCountryCode(String arrivalCountryCode) {
        this.arrivalCountryCode = arrivalCountryCode;
    }

    public boolean isUnofficial() {
        return unofficial;
    }

    public void setUnofficial(boolean unofficial) {
        this.unofficial = unofficial;
    }

    public int getDepartureCityId() {
        return departureCityId;
    }

    public void setDepartureCityId(int departureCityId) {
        this.departureCityId = departureCityId;
    }

    public Date getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(Date departureDate) {
        this.departureDate = departureDate;
    }

    public int getArrivalCityId() {
        return arrivalCityId;
    }

    public void setArrivalCityId(int arrivalCityId) {
        this.arrivalCityId = arrivalCityId;
    }

    public Date getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(Date arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTransportMode() {
        return transportMode;
    }

    public void setTransportMode(String transportMode) {
        this.transportMode = transportMode;
    }

    public String getTransportReference() {
        return transportReference;
    }

    public void setTransportReference(String transportReference) {
        this.transportReference = transportReference;
    }

    public String getTransportRemark() {
        return transportRemark;
    }

    public void setTransportRemark(String transportRemark) {
        this.transportRemark = transportRemark;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public String getContactTelephone() {
        return contactTelephone;
    }

    public void setContactTelephone(String contactTelephone) {
        this.contactTelephone = contactTelephone;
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

    /**
     * These five fields come after the accessors but belong to the same set that cloneThis and
     * updateWithFromThis copy.
     */
    private String contactEmail;
    private String contactAddress;
    private String contactTelephone;
    private String purpose;
    private String remarks;
}
