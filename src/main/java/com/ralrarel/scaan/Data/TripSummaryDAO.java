/*
 * Keeps the trip summaries in the Realm in step with the server while keeping local edits. Server
 * DTOs are mapped by mapDTOs into unmanaged summaries, then written by replaceAll or updateOrAdd
 * in one transaction; both then overlay each stored TripDetail onto the summary with the same id,
 * first saving the old summary as a TripSummaryPreEdit. updateWithDraftDetails does the same for
 * one detail, and copyFromTo restores a summary from its snapshot; these and the delete methods
 * need a transaction the caller already holds.
 */
package com.ralrarel.scaan.Data;

import com.ralrarel.scaan.dto.rest.receive.DTOSummaryLegs2;
import com.ralrarel.scaan.dto.rest.receive.TripSummaryDTO2;
import com.ralrarel.scaan.model.TripDetail;
import com.ralrarel.scaan.model.TripDetailLeg;
import com.ralrarel.scaan.model.TripSummary;
import com.ralrarel.scaan.model.TripSummaryLeg;
import com.ralrarel.scaan.model.TripSummaryLegPreEdit;
import com.ralrarel.scaan.model.TripSummaryPreEdit;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TripSummaryDAO extends Dao<TripSummary> {

    private TripSummaryLegDAO tripSummaryLegDAO;

    public TripSummaryDAO(Realm realm) {
        super(realm, TripSummary.class);
        tripSummaryLegDAO = new TripSummaryLegDAO(realm);
    }

    public TripSummary findById(String id) {
        return super.where().equalTo("id", id).findFirst();
    }

    public RealmResults<TripSummary> findAllSortedDescending() {
        // The results load in the background and stay empty until loaded; sort returns a new
        // results view ordered by departureDate, newest first.
        return super.findAllAsync().sort("departureDate",Sort.DESCENDING);
    }

    public RealmResults<TripSummary> findAllByStatusSortedDescending(String status) {
        // Synchronous; the status match ignores case, so draft matches a stored DRAFT.
        return super.where()
                .equalTo("status", status, Case.INSENSITIVE)
                .sort("departureDate",Sort.DESCENDING).findAll();
    }

    public void replaceAll(List<TripSummary> tripSummaries) {

        db.beginTransaction();
        // Both deletes rely on the transaction opened above, as Dao.deleteAll opens none; legs are
        // cleared separately because deleting summaries leaves their leg objects in place.
        tripSummaryLegDAO.deleteAll();
        super.deleteAll();
        // The server list replaces the old rows, so any summary missing from it is gone before the
        // detail overlay runs.
        db.copyToRealm(tripSummaries);


        TripDetailDAO tripDetailDAO = new TripDetailDAO(db);
        TripSummaryPreEditDAO tripSummaryPreEditDAO = new TripSummaryPreEditDAO(db);

        RealmResults<TripDetail> tripDetails =   tripDetailDAO.findAll();
        for (TripDetail tripDetail : tripDetails){
         // A detail with no matching summary becomes a new summary keyed by the detail's id; an
         // existing one is snapshotted first, whatever its status, and then overwritten.
         TripSummary tripSummary =   findById(tripDetail.getId());

         if (tripSummary == null){
             // create new Tripsummary
             tripSummary =  db.createObject(TripSummary.class, tripDetail.getId());
             copyTripDetailToTripSummary(tripSummary, tripDetail);

         }else{
             // store in preedit dao
             tripSummaryPreEditDAO.storeTripSummaryAsTripSummaryPreEdit(tripSummary);
             // copy changes
             copyTripDetailToTripSummary(tripSummary,tripDetail);

         }


        }
        db.commitTransaction();
    }

    /**
     * Inserts or updates the given summaries, then re-applies the locally stored trip details.
     */
    public void updateOrAdd(List<TripSummary> tripSummaries) {
        db.beginTransaction();
        // The lookup loop is skipped when no summary is stored yet, since no incoming id can match
        // then.
        if (super.where().findFirst() != null) {
            // clear the legs of summaries that already exist
            for (TripSummary p : tripSummaries) {
                TripSummary k = findById(p.getId());
                if (k == null || k.getItineraries().isEmpty()) {
                } else {
                    // Old legs are deleted before insertOrUpdate relinks the list, since replacing
                    // the list does not remove the leg objects it pointed to.
                    k.getItineraries().deleteAllFromRealm();
                }
            }
        }

        db.insertOrUpdate(tripSummaries);
        TripDetailDAO tripDetailDAO = new TripDetailDAO(db);
        TripSummaryPreEditDAO tripSummaryPreEditDAO = new TripSummaryPreEditDAO(db);

        RealmResults<TripDetail> tripDetails =   tripDetailDAO.findAll();
        for (TripDetail tripDetail : tripDetails){
            // Example: a stored summary with status DRAFT keeps its earlier snapshot, so repeated
            // syncs do not overwrite the pre-edit copy with draft data.
            TripSummary tripSummary =   findById(tripDetail.getId());

            if (tripSummary == null){
                // create new Tripsummary
                tripSummary =  db.createObject(TripSummary.class, tripDetail.getId());
                copyTripDetailToTripSummary(tripSummary, tripDetail);

            }else{
                // store in preedit dao, unless it is still the local draft overlay (not from the server)
                if (!tripSummary.getStatus().equals("DRAFT"))
                    tripSummaryPreEditDAO.storeTripSummaryAsTripSummaryPreEdit(tripSummary);
                // copy changes
                copyTripDetailToTripSummary(tripSummary,tripDetail);

            }


        }
        db.commitTransaction();

    }

    /**
     * Needs an open transaction. updated is set to the current time, so overlaid summaries come
     * first in getMostRecentlyUpdatedRecord, and editable is forced to true.
     */
    private void copyTripDetailToTripSummary(TripSummary tripSummary,   TripDetail tripDetail) {
        tripSummary.setStatus(tripDetail.getStatus());
        tripSummary.setUpdated(new Date());
        tripSummary.setDepartureDate(tripDetail.getDepartureDate());
        tripSummary.setDepartureLocation(tripDetail.getDepartureLocation());
        tripSummary.setArrivalLocation(tripDetail.getArrivalLocation());
        tripSummary.setEditable(true);

        RealmList<TripSummaryLeg> realmList = tripSummary.getItineraries();

        // The current legs are deleted from the Realm, not just unlinked, before the detail's legs
        // are converted with fromTripDetailLeg and appended in order.
        realmList.deleteAllFromRealm();

        TripSummaryLegDAO tripSummaryLegDAO = new TripSummaryLegDAO(db);
        for ( TripDetailLeg tripDetailLeg : tripDetail.getLegs()){
            TripSummaryLeg tripSummaryLeg =   tripSummaryLegDAO.fromTripDetailLeg(tripDetailLeg);
            db.insertOrUpdate(tripSummaryLeg);
            realmList.add(tripSummaryLeg);
        }
    }

    public TripSummary getMostRecentlyUpdatedRecord() {
        // Returns null when there are no summaries.
        return super.where().sort("updated", Sort.DESCENDING)
                .findFirst();
    }

    public TripSummary getMostRecentDepartureRecord() {
        return super.where().sort("departureDate", Sort.DESCENDING)
                .findFirst();
    }

    public void updateWithDraftDetails(TripDetail tripDetail) {
        // find the trip summary, store it as pre edit if it exists and is not a draft,
        // then replace its data and itineraries from the detail
        TripSummary tripSummary =  findById(tripDetail.getId());
        // Example: a summary whose status is not DRAFT is snapshotted and then takes the detail's
        // status; if that status is DRAFT, later calls skip the snapshot and the first pre-edit
        // copy is kept.
        if (tripSummary == null){
            // add new
            tripSummary = db.createObject(TripSummary.class, tripDetail.getId());
        }else{
            // this is not the first time
            // if this status is not draft then we store as an edit item
            if (!tripSummary.getStatus().equals("DRAFT")){
                TripSummaryPreEditDAO tripSummaryPreEditDAO = new TripSummaryPreEditDAO(db);
                tripSummaryPreEditDAO.storeTripSummaryAsTripSummaryPreEdit(tripSummary);

            }
        }

        copyTripDetailToTripSummary(tripSummary, tripDetail);

    }

    /**
     * Returns unmanaged objects in input order; nothing is written until replaceAll or updateOrAdd
     * stores them, and an empty input list gives an empty result.
     */
    public List<TripSummary> mapDTOs(List<TripSummaryDTO2> tripSummaryDTOs) {

        ArrayList<TripSummary> tripSummaries = new ArrayList<>();
        for (TripSummaryDTO2 dto : tripSummaryDTOs) {
            TripSummary tripSummary = new TripSummary();
            tripSummary.setId(dto.getId());
            tripSummary.setStatus(dto.getStatus());
            tripSummary.setUpdated(dto.getUpdated());
            tripSummary.setDepartureDate(dto.getDepartureDate());
            tripSummary.setDepartureLocation(dto.getDepartureLocation());
            tripSummary.setArrivalLocation(dto.getArrivalLocation());
            tripSummary.setEditable(dto.isEditable());


            for (DTOSummaryLegs2 ds : dto.getItineraries()) {
                tripSummary.getItineraries().add(tripSummaryLegDAO.mapDTO(ds));
            }

            tripSummaries.add(tripSummary);
        }


        return tripSummaries;
    }

    /**
     * Reverses storeTripSummaryAsTripSummaryPreEdit inside the caller's transaction; the snapshot
     * itself is left in place.
     */
    public void copyFromTo(TripSummary tripSummary, TripSummaryPreEdit tripSummaryPreEdit) {

        tripSummary.copyFrom(tripSummaryPreEdit);

        // delete itineraries
        RealmList<TripSummaryLeg> tripSummaryLegs = tripSummary.getItineraries();
        tripSummaryLegs.deleteAllFromRealm();

        // add the itineraries
        for (TripSummaryLegPreEdit tripSummaryLegPreEdit : tripSummaryPreEdit.getItineraries()) {
            tripSummaryLegs.add(new TripSummaryLeg(tripSummaryLegPreEdit));

        }
    }

    public void delete(TripSummary tripSummary) {
        // Legs go first, because they are separate objects and the list cannot be read after the
        // parent is deleted.
        tripSummary.getItineraries().deleteAllFromRealm();
        tripSummary.deleteFromRealm();
    }

    /**
     * Does nothing for an unknown id; needs an open transaction.
     */
    public void delete(String id) {
        TripSummary tripSummary = findById(id);
        if (tripSummary != null) {
            delete(tripSummary);
        }
    }
}
