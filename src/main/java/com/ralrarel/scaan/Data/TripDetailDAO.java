/*
 * Turns a trip request detail from the REST layer into an unmanaged TripDetail whose legs are
 * mapped by the shared TripDetailLegDAO, and stores, finds and deletes those records. store and
 * deleteAll open their own transactions, while insertOrUpdate and both delete methods write inside
 * a transaction the caller must already hold.
 */
package com.ralrarel.scaan.Data;

import android.annotation.SuppressLint;

import com.ralrarel.scaan.dto.rest.receive.TravelLegDetailDTO;
import com.ralrarel.scaan.dto.rest.receive.TripRequestDetailDTO;
import com.ralrarel.scaan.model.TripDetail;
import com.ralrarel.scaan.model.TripDetailLeg;

import io.realm.Realm;
import io.realm.RealmList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TripDetailDAO extends Dao<TripDetail> {

    private TripDetailLegDAO tripDetailLegDAO;

    public TripDetailDAO(Realm realm) {
        super(realm, TripDetail.class);
        tripDetailLegDAO = new TripDetailLegDAO(db);
    }

    /**
     * Empties only TripDetail and TripDetailLeg in this Realm, and no other model class.
     */
    @Override
    public void deleteAll() {
        db.beginTransaction();
        db.delete(TripDetail.class);
        db.delete(TripDetailLeg.class);
        db.commitTransaction();
    }

    /**
     * Returns null when no TripDetail has this id.
     */
    public TripDetail findById(String id) {
        return db.where(TripDetail.class).equalTo("id", id).findFirst();
    }

    public void store(TripDetail tripDetail) {
        db.beginTransaction();
        db.insertOrUpdate(tripDetail);
        db.commitTransaction();
    }

    public void insertOrUpdate(TripDetail tripDetail) {
        db.insertOrUpdate(tripDetail);
    }



    public TripDetail mapDTOs(TripRequestDetailDTO dto) {
        TripDetail tripDetail = new TripDetail();
        tripDetail.setId(dto.getId());
        tripDetail.setStatus(dto.getStatus());
        // The updated stamp is parsed with the pattern in sd, which has no trailing Z and keeps
        // the formatter's default zone, unlike leg dates that are read as UTC; a failed parse
        // stores null.
        tripDetail.setUpdated(ParseDate(dto.getUpdated()));
        tripDetail.setRemarks(dto.getRemarks());

        RealmList<TripDetailLeg> legs = tripDetail.getLegs();

        for (TravelLegDetailDTO travelLegDetailDTO : dto.getLegs()) {
            TripDetailLeg tripDetailLeg = tripDetailLegDAO.mapDTO(travelLegDetailDTO);
            legs.add(tripDetailLeg);
        }


        return tripDetail;
    }

    private Date ParseDate(String value) {
        Date parsed = null;
        try {
            // DateFormat.parse(String) ignores text after the seconds, so a value that ends in Z
            // still parses here.
            parsed = sd.parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsed;
    }

    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

    public void delete(String id) {
        TripDetail tripDetail = findById(id);
        if (tripDetail != null) {
            // Legs are separate Realm objects that deleting the parent does not remove, and the
            // list can no longer be read once the parent is gone, so they are deleted first.
            tripDetail.getLegs().deleteAllFromRealm();
            tripDetail.deleteFromRealm();
        }
    }


    public void delete(TripDetail tripDetail) {
        tripDetail.getLegs().deleteAllFromRealm();
        tripDetail.deleteFromRealm();
    }
}
