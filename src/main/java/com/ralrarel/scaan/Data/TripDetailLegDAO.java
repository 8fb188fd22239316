/*
 * Builds an unmanaged TripDetailLeg from one leg DTO for TripDetailDAO.mapDTOs, flattening the
 * nested transport mode and contact into plain fields and parsing the two date strings. Its finder
 * and store work on the shared Realm, and store opens its own write transaction.
 */
package com.ralrarel.scaan.Data;

import android.annotation.SuppressLint;

import com.ralrarel.scaan.dto.rest.receive.TransportModeDTO;
import com.ralrarel.scaan.dto.rest.receive.TravelLegDetailDTO;
import com.ralrarel.scaan.model.TripDetailLeg;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class TripDetailLegDAO extends Dao<TripDetailLeg> {
    public TripDetailLegDAO(Realm realm) {
        super(realm, TripDetailLeg.class);
    }

    public TripDetailLeg findById(String id) {
        // Returns null when no leg has this id.
        return db.where(TripDetailLeg.class).equalTo("id", id).findFirst();
    }

    public void store(TripDetailLeg tripDetailLeg) {
        db.beginTransaction();
        db.insertOrUpdate(tripDetailLeg);
        db.commitTransaction();
    }

    /**
     * Example: a DTO with two transport modes and a null contact gets the first mode's method,
     * reference and remarks, and none of the four contact fields is set; an empty or null mode
     * list leaves the transport fields unset as well.
     */
    public TripDetailLeg mapDTO(TravelLegDetailDTO dto) {
        TripDetailLeg tripDetailLeg = new TripDetailLeg();
        tripDetailLeg.setLeg(dto.getLeg());
        tripDetailLeg.setDepartureCityName(dto.getDepartureCityName());
        tripDetailLeg.setDepartureCountryCode(dto.getDepartureCountryCode());
        tripDetailLeg.setArrivalCityName(dto.getArrivalCityName());
        tripDetailLeg.setArrivalCountryCode(dto.getArrivalCountryCode());
        tripDetailLeg.setDepartureCityId(dto.getDepartureCityId());
        // A date that fails to parse is stored as null rather than stopping the mapping.
        tripDetailLeg.setDepartureDate(ParseDate(dto.getDepartureDate()));
        tripDetailLeg.setArrivalCityId(dto.getArrivalCityId());
        tripDetailLeg.setArrivalDate(ParseDate(dto.getArrivalDate()));
        tripDetailLeg.setStatus(dto.getStatus());
        ArrayList<TransportModeDTO> transportModes = dto.getMethods();

        if (transportModes != null && transportModes.size() > 0) {
            // only the first transport mode is used
            TransportModeDTO tm = transportModes.get(0);
            tripDetailLeg.setTransportMode(tm.getMethod());
            tripDetailLeg.setTransportReference(tm.getReference());
            tripDetailLeg.setTransportRemark(tm.getRemarks());
        }

        if (dto.getContact()!= null) {
            tripDetailLeg.setContactName(dto.getContact().getName());
            tripDetailLeg.setContactAddress(dto.getContact().getAddress());
            tripDetailLeg.setContactEmail(dto.getContact().getEmail());
            tripDetailLeg.setContactTelephone(dto.getContact().getTelephone());
        }


        tripDetailLeg.setPurpose(dto.getPurpose());
        tripDetailLeg.setRemarks(dto.getRemarks());
        tripDetailLeg.setUnofficial(dto.getUnofficial());

        return tripDetailLeg;
    }

    private Date ParseDate(String value) {
        Date parsed = null;
        // Without this the formatter would use the device's default zone and shift every leg time
        // by the local offset.
        sd.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            parsed = sd.parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsed;
    }

    /**
     * 'Z' is matched as a literal character, not a zone offset; ParseDate reads the time as UTC.
     * Input without the trailing Z parses to null.
     */
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
}
