package com.ralrarel.scaan.dto.rest.receive;

import java.util.List;

/**
 * A trip request with its legs, as getTripRequestById returns it. Dates are
 * "yyyy-MM-dd'T'HH:mm:ss'Z'" text.
 */
public class TripRequestDetailDTO {
    private String id;
    private String status;
    private String updated;
    private String remarks;
    private List<TravelLegDetailDTO> legs;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdated() {
        return updated;
    }

    public String getRemarks() {
        return remarks;
    }

    public List<TravelLegDetailDTO> getLegs() {
        return legs;
    }
}
