package com.ralrarel.scaan.dto.rest.receive;

import com.ralrarel.scaan.model.memory.TravelContact;

import java.util.ArrayList;

/**
 * One leg of a TripRequestDetailDTO. Dates are "yyyy-MM-dd'T'HH:mm:ss'Z'" text.
 */
public class TravelLegDetailDTO {
    private int leg;
    private String departureCityName;
    private String departureCountryCode;
    private int departureCityId;
    private String departureDate;
    private String arrivalCityName;
    private String arrivalCountryCode;
    private int arrivalCityId;
    private String arrivalDate;
    private String status;
    private ArrayList<TransportModeDTO> methods;
    private TravelContact contact;
    private String purpose;
    private String remarks;
    private boolean unofficial;

    public int getLeg() {
        return leg;
    }

    public String getDepartureCityName() {
        return departureCityName;
    }

    public String getDepartureCountryCode() {
        return departureCountryCode;
    }

    public int getDepartureCityId() {
        return departureCityId;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getArrivalCityName() {
        return arrivalCityName;
    }

    public String getArrivalCountryCode() {
        return arrivalCountryCode;
    }

    public int getArrivalCityId() {
        return arrivalCityId;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getStatus() {
        return status;
    }

    public ArrayList<TransportModeDTO> getMethods() {
        return methods;
    }

    public TravelContact getContact() {
        return contact;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getRemarks() {
        return remarks;
    }

    public boolean getUnofficial() {
        return unofficial;
    }
}
