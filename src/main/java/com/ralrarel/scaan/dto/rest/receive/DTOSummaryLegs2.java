package com.ralrarel.scaan.dto.rest.receive;

import java.util.Date;

/**
 * One leg of a TripSummaryDTO2.
 */
public class DTOSummaryLegs2 {
    private int leg;
    private Date departureDate;
    private Date arrivalDate;
    private String departureCountryCode;
    private String arrivalCountryCode;
    private String arrivalCityName;
    private String departureCityName;
    private Integer departureCityId;
    private Integer arrivalCityId;

    public int getLeg() {
        return leg;
    }

    public Date getDepartureDate() {
        return departureDate;
    }

    public Date getArrivalDate() {
        return arrivalDate;
    }

    public String getDepartureCountryCode() {
        return departureCountryCode;
    }

    public String getArrivalCountryCode() {
        return arrivalCountryCode;
    }

    public String getArrivalCityName() {
        return arrivalCityName;
    }

    public String getDepartureCityName() {
        return departureCityName;
    }

    public Integer getDepartureCityId() {
        return departureCityId;
    }

    public Integer getArrivalCityId() {
        return arrivalCityId;
    }
}
