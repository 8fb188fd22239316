/*
 * Keeps at most one snapshot of a trip summary per id, taken before a local detail overwrites it,
 * so TripSummaryDAO.copyFromTo can restore it later. storeTripSummaryAsTripSummaryPreEdit replaces
 * any older snapshot, copies the header fields and converts each leg with
 * TripSummaryLegPreEditDAO. Every write here runs inside the caller's transaction.
 */
package com.ralrarel.scaan.Data;

import com.ralrarel.scaan.model.TripSummary;
import com.ralrarel.scaan.model.TripSummaryLeg;
import com.ralrarel.scaan.model.TripSummaryLegPreEdit;
import com.ralrarel.scaan.model.TripSummaryPreEdit;

import io.realm.Realm;
import io.realm.RealmList;

public class TripSummaryPreEditDAO extends Dao<TripSummaryPreEdit> {

    private TripSummaryLegPreEditDAO tripSummaryLegPreEditDAO;
    public TripSummaryPreEditDAO(Realm realm) {
        super(realm, TripSummaryPreEdit.class);
        tripSummaryLegPreEditDAO = new TripSummaryLegPreEditDAO(db);
    }

    public TripSummaryPreEdit findById(String id) {
        // Returns null when no snapshot has this id.
        return  db.where(TripSummaryPreEdit.class).equalTo("id",id).findFirst();
    }

    /**
     * Needs an open write transaction. An unknown id does nothing.
     */
    public void delete(String id) {
        TripSummaryPreEdit tripSummaryPreEdit =  findById(id);
        if (tripSummaryPreEdit != null) delete(tripSummaryPreEdit);
    }


    public void storeTripSummaryAsTripSummaryPreEdit(TripSummary tripSummary) {
        TripSummaryLegPreEditDAO tripSummaryLegPreEditDAO = new TripSummaryLegPreEditDAO(db);

        TripSummaryPreEdit tripSummaryPreEdit = findById(tripSummary.getId());
        if (tripSummaryPreEdit!=null){
            // The old snapshot is removed first, because createObject with an id that already
            // exists fails on the primary key.
            delete(tripSummaryPreEdit);
        }

        tripSummaryPreEdit = db.createObject(TripSummaryPreEdit.class, tripSummary.getId());
        // The id comes from createObject, so copyFormTripSummary copies only the remaining header
        // fields, arrival date and editable flag included.
        copyFormTripSummary(tripSummaryPreEdit, tripSummary);

        RealmList<TripSummaryLegPreEdit> tripSummaryTravelLegPreEdits = tripSummaryPreEdit.getItineraries();

        for (TripSummaryLeg tripSummaryLeg: tripSummary.getItineraries())
        {
            tripSummaryTravelLegPreEdits.add(tripSummaryLegPreEditDAO.fromTripSummaryLeg(tripSummaryLeg));
        }
    }

    public void delete(TripSummaryPreEdit tripSummaryPreEdit) {
        // Legs go first, as they are separate objects that deleting the snapshot would leave
        // behind.
        tripSummaryPreEdit.getItineraries().deleteAllFromRealm();
        tripSummaryPreEdit.deleteFromRealm();
    }

    private void copyFormTripSummary(TripSummaryPreEdit tripSummaryPreEdit, TripSummary tripSummary) {
        tripSummaryPreEdit.setStatus(tripSummary.getStatus());
        tripSummaryPreEdit.setUpdated(tripSummary.getUpdated());
        tripSummaryPreEdit.setDepartureDate(tripSummary.getDepartureDate());
        tripSummaryPreEdit.setDepartureLocation(tripSummary.getDepartureLocation());
        tripSummaryPreEdit.setArrivalLocation(tripSummary.getArrivalLocation());
        tripSummaryPreEdit.setArrivalDate(tripSummary.getArrivalDate());
        tripSummaryPreEdit.setEditable(tripSummary.isEditable());
    }


}
