package com.ralrarel.scaan.dto.rest.send;

import com.ralrarel.scaan.model.memory.TravelLeg;

import java.util.ArrayList;

/**
 * A trip request as sent: the key that names it (a new UUID, or the server id when updating),
 * remarks and legs in travel order. legs starts empty.
 */
public class TripRequestDTO {
    private String key;
    private String remarks;
    private ArrayList<TravelLeg> legs = new ArrayList<>();

    public TripRequestDTO() {
    }

    public TripRequestDTO(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public ArrayList<TravelLeg> getLegs() {
        return legs;
    }

    public void setLegs(ArrayList<TravelLeg> legs) {
        this.legs = legs;
    }

    public void addLeg(TravelLeg leg) {
        legs.add(leg);
    }
}
