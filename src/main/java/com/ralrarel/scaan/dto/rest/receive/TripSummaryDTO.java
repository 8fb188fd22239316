package com.ralrarel.scaan.dto.rest.receive;

/**
 * A row of the first-generation trip list. Dates are text as the server sends them.
 */
public class TripSummaryDTO {
    private String id;
    private String status;
    private String updated;
    private String departureDate;
    private String departureLocation;
    private String arrivalLocation;
    private String remarks;
    private boolean editable;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdated() {
        return updated;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getDepartureLocation() {
        return departureLocation;
    }

    public String getArrivalLocation() {
        return arrivalLocation;
    }

    public String getRemarks() {
        return remarks;
    }

    public boolean isEditable() {
        return editable;
    }
}
