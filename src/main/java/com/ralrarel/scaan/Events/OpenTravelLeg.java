package com.ralrarel.scaan.Events;

import com.ralrarel.scaan.enums.TripLegAction;
import com.ralrarel.scaan.model.TripDetailLeg;

import java.util.Date;

/**
 * Asks to open a trip leg. It carries the leg, the action, the neighbouring dates and optionally
 * the departure info of the previous leg.
 */
public class OpenTravelLeg extends EventBase {


    private TripDetailLeg leg;
    private int newLegId;
    private TripLegAction action;
    private Date priorDate;
    private Date postDate;

    /*
    * refrence to the departure info of the previous leg
    * this is used to suggest departure specially when
    * a leg was added before the first leg it may trigger
    * the use of previous departure in case of not specified
    * */
    private int previousDptCityId;
    private String previousDptCity;
    private String previousDptCountry;

    public OpenTravelLeg(TripDetailLeg leg, int newLegId, TripLegAction action, Date priorDate, Date postDate, int previousDptCityId, String previousDptCity, String previousDptCountry) {
        this.leg = leg;
        this.action = action;
        this.priorDate = priorDate;
        this.postDate = postDate;
        this.newLegId = newLegId;
        this.previousDptCityId = previousDptCityId;
        this.previousDptCity = previousDptCity;
        this.previousDptCountry = previousDptCountry;
    }

    /**
     * This constructor leaves previousDptCityId at 0 and previousDptCity and previousDptCountry at
     * null, so readers must treat those values as "no previous departure".
     */
    public OpenTravelLeg(TripDetailLeg leg, int newLegId, TripLegAction action, Date priorDate, Date postDate) {
        this.leg = leg;
        this.newLegId = newLegId;
        this.action = action;
        this.priorDate = priorDate;
        this.postDate = postDate;
    }

    public TripDetailLeg getLeg() {
        return leg;
    }

    public TripLegAction getAction() {
        return action;
    }

    public Date getPriorDate() {
        return priorDate;
    }

    public Date getPostDate() {
        return postDate;
    }

    public int getNewLegId() {
        return newLegId;
    }

    /**
     * This is 0 when the shorter constructor was used.
     */
    public int getPreviousDptCityId() {
        return previousDptCityId;
    }

    /**
     * This is null when the shorter constructor was used.
     */
    public String getPreviousDptCity() {
        return previousDptCity;
    }

    public String getPreviousDptCountry() {
        return previousDptCountry;
    }
}
