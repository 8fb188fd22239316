/*
 * Stores a trip in Realm as a list of legs plus status, update time and remarks. The legs stay in
 * the RealmList in stored order. getSortedLegs copies them into an ArrayList ordered by leg
 * number, and the departure and arrival getters read the first and last entries of that copy, so a
 * trip's endpoints come from its lowest and highest leg numbers. cloneThis copies each leg through
 * TripDetailLeg.cloneThis into a new unmanaged TripDetail.
 */
package com.ralrarel.scaan.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class TripDetail extends RealmObject {
    @PrimaryKey
    private String id;
    private String status;
    private Date updated;
    private String remarks;
    private RealmList<TripDetailLeg> legs;
    @Ignore
    private ArrayList<TripDetailLeg> sortedLegs;

    /**
     * Sets empty remarks and an empty legs list, so getLegs is non-null on a fresh unmanaged
     * instance.
     */
    public TripDetail() {
        setRemarks("");
        setLegs(new RealmList<TripDetailLeg>());
    }

    public TripDetail(String id, String status, Date updated, String remarks, RealmList<TripDetailLeg> legs) {
        setRemarks("");
        setLegs(new RealmList<TripDetailLeg>());

        // The arguments now overwrite the defaults; a null legs argument leaves legs null.
        setId(id);
        setStatus(status);
        setUpdated(updated);
        setRemarks(remarks);
        setLegs(legs);
    }

    public TripDetail cloneThis() {
        RealmList<TripDetailLeg> clonedLegs = new RealmList<TripDetailLeg>();

        for (TripDetailLeg tripDetail : getLegs()) {
            // Each leg is cloned, so the copy shares no leg objects with this trip.
            clonedLegs.add(tripDetail.cloneThis());
        }

        TripDetail tripDetail = new TripDetail(getId(), getStatus(), getUpdated(), getRemarks(), clonedLegs);
        return tripDetail;
    }

    public ArrayList<TripDetailLeg> getSortedLegs() {
        // A fresh copy on each call, so sorting never reorders the stored RealmList.
        sortedLegs = new ArrayList<TripDetailLeg>(getLegs());

        // Sorts ascending by leg number, so legs numbered 3, 1, 2 come back as 1, 2, 3;
        // Collections.sort is stable, so legs with equal numbers keep their stored order.
        Collections.sort(sortedLegs, (one, two) -> Integer.compare(one.getLeg(),two.getLeg()));

        return sortedLegs;
    }

    public Date getArrivalDate() {
        ArrayList<TripDetailLeg> sortedLegs = getSortedLegs();
        // No legs gives null; otherwise the last entry holds the highest leg number.
        if (sortedLegs.size() == 0) return null;
        TripDetailLeg tripDetailLeg = sortedLegs.get(this.sortedLegs.size() - 1);
        return tripDetailLeg.getArrivalDate();
    }

    public Date getDepartureDate() {
        ArrayList<TripDetailLeg> sortedLegs = getSortedLegs();
        if (sortedLegs.size() == 0) return null;
        TripDetailLeg tripDetailLeg = sortedLegs.get(0);
        return tripDetailLeg.getDepartureDate();
    }

    public String getDepartureLocation() {
        ArrayList<TripDetailLeg> sortedLegs = getSortedLegs();
        // No legs gives an empty string rather than null.
        if (sortedLegs.size() == 0) return "";
        TripDetailLeg tripDetailLeg = sortedLegs.get(0);
        return tripDetailLeg.getDepartureCityName();
    }

    public String getDepartureCountry() {
        ArrayList<TripDetailLeg> sortedLegs = getSortedLegs();
        if (sortedLegs.size() == 0) return "";
        TripDetailLeg tripDetailLeg = sortedLegs.get(0);
        return tripDetailLeg.getDepartureCountryCode();
    }

    public String getArrivalLocation() {
        ArrayList<TripDetailLeg> sortedLegs = getSortedLegs();
        if (sortedLegs.size() == 0) return "";
        TripDetailLeg tripDetailLeg = sortedLegs.get(sortedLegs.size() - 1);
        return tripDetailLeg.getArrivalCityName();
    }

    public String getArrivalCountry() {
        ArrayList<TripDetailLeg> sortedLegs = getSortedLegs();
        if (sortedLegs.size() == 0) return "";
        TripDetailLeg tripDetailLeg = sortedLegs.get(sortedLegs.size() - 1);
        return tripDetailLeg.getArrivalCountryCode();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public RealmList<TripDetailLeg> getLegs() {
        return legs;
    }

    public void setLegs(RealmList<TripDetailLeg> legs) {
        this.legs = legs;
    }

    public void setLegs(ArrayList<TripDetailLeg> legs) {
        // Refills the existing list in place, so legs must already be non-null, as the no-argument
        // constructor ensures.
        getLegs().clear();
        getLegs().addAll(legs);
    }
}
