/*
 * Persists a trip summary keyed by a string id, together with a list of TripSummaryLeg entries.
 * The overall arrival date is not stored; it is derived from the leg that departs last, using a
 * sorted copy of the list. cloneThis builds a copy with freshly cloned legs, while copyFrom
 * refreshes only the header fields from a TripSummaryPreEdit.
 */
package com.ralrarel.scaan.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class TripSummary extends RealmObject {

    /**
     * Starts with an empty leg list, so a default-constructed summary returns a non-null list from
     * getItineraries until setItineraries is given null.
     */
    public TripSummary()
    {
        setItineraries(new RealmList<TripSummaryLeg>());
    }
    /**
     * Called by cloneThis; the leg list set first is replaced by the itineraries argument at the
     * end.
     */
    private TripSummary(String id, String status,
                       Date updated,
                       Date departureDate,
                       String departureLocation,
                       String arrivalLocation,
                       Boolean editable,
                        RealmList<TripSummaryLeg> itineraries)
    {
        setItineraries(new RealmList<TripSummaryLeg>());
        setId(id);
        setStatus(status);
        setUpdated(updated);
        setDepartureDate(departureDate);
        setDepartureLocation(departureLocation);
        setArrivalLocation(arrivalLocation);
        setEditable(editable);
        setItineraries(itineraries);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @PrimaryKey
    private String id;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private String status;

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    private Date updated;

    public Date getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(Date departureDate) {
        this.departureDate = departureDate;
    }

    private Date departureDate;

    public String getDepartureLocation() {
        return departureLocation;
    }

    public void setDepartureLocation(String departureLocation) {
        this.departureLocation = departureLocation;
    }

    private String departureLocation;

    public String getArrivalLocation() {
        return arrivalLocation;
    }

    public void setArrivalLocation(String arrivalLocation) {
        this.arrivalLocation = arrivalLocation;
    }

    private String arrivalLocation;

    /**
     * Returns the arrival of the leg that departs latest, or null when there are no legs. For legs
     * departing at times 5 and 10, the sorted list is [5, 10] and the time-10 leg's arrival is
     * returned, even if the other leg arrives later. The list is copied and sorted twice, once for
     * the size check and once for the lookup.
     */
    public Date getArrivalDate()
    {
        if(getSortedItineraries().size() == 0) {
            return null;
        }

        ArrayList<TripSummaryLeg> legs
            = getSortedItineraries();

        return legs.get(legs.size()-1).getArrivalDate();
    }

    public Boolean isEditable() {
        return editable;
    }

    public void setEditable(Boolean editable) {
        this.editable = editable;
    }

    private Boolean editable;

    public RealmList<TripSummaryLeg> getItineraries() {
        return itineraries;
    }

    /**
     * Sorts a new ArrayList copy by ascending departure time, so the stored list keeps its order.
     * The sort is stable, so legs with equal times keep their stored order. A leg with a null
     * departure date throws NullPointerException in the comparator.
     */
    public ArrayList<TripSummaryLeg> getSortedItineraries()
    {
        ArrayList<TripSummaryLeg> itineraries
            = new ArrayList<>(getItineraries());

        Collections.sort(itineraries,
            (a,b) -> { return Long.compare(a.getDepartureDate().getTime(),b.getDepartureDate().getTime());});

        return itineraries;
    }

    public void setItineraries(RealmList<TripSummaryLeg> itineraries) {
        this.itineraries = itineraries;
    }

    private RealmList<TripSummaryLeg> itineraries;

    /**
     * The legs are new objects from TripSummaryLeg.cloneThis, but the id is unchanged, so the
     * clone carries this summary's primary key.
     */
    public TripSummary cloneThis()
    {
        RealmList<TripSummaryLeg> itinerariesClone = new RealmList<>();

        for(TripSummaryLeg leg : getItineraries())
        {
            itinerariesClone.add(leg.cloneThis());
        }

        return new TripSummary(
            this.getId(),this.getStatus(),this.getUpdated(),this.getDepartureDate(),this.getDepartureLocation(),this.getArrivalLocation(),this.isEditable(),itinerariesClone
        );
    }

    /**
     * Overwrites six header fields only; id and the leg list stay as they are.
     */
    public void copyFrom(TripSummaryPreEdit tripSummaryPreEdit)
    {
        this.setStatus(tripSummaryPreEdit.getStatus());
        this.setUpdated(tripSummaryPreEdit.getUpdated());
        this.setDepartureDate(tripSummaryPreEdit.getDepartureDate());
        this.setDepartureLocation(tripSummaryPreEdit.getDepartureLocation());
        this.setArrivalLocation(tripSummaryPreEdit.getArrivalLocation());
        this.setEditable(tripSummaryPreEdit.getEditable());
    }
}
