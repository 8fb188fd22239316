/*
 * Describes one row of a trip detail list, where cellType says which of the public fields a row
 * fills in. The static factories pick a constructor per row kind. An add button carries only
 * enabled, and a group title only its text. A leg row carries its id, an icon value and "city,
 * country" labels. The summary row carries the trip status, locations, formatted dates and whether
 * any legs exist. Fields a constructor doesn't set keep Java defaults: null, 0 or false.
 */
package com.ralrarel.scaan.viewmodels;

import com.ralrarel.scaan.Triphelpers.TripHelper;
import com.ralrarel.scaan.helpersUI.DateHelper;
import com.ralrarel.scaan.model.TripDetail;
import com.ralrarel.scaan.model.TripDetailLeg;

public class TripV2DetailViewModel
{

    /**
     * Row kinds stored in cellType; the two-argument constructors accept any int here, so callers
     * keep to these four values.
     */
    public static final int ADD_BTN = 0;
    public static final int GROUP_TITLE = 1;
    public static final int LEG = 2;
    public static final int SUMMARY = 3;


    public int cellType;

    public String groupTitle;

    public int id;

    //leg fields
    public int resourceIcon;
    public String departFrom;
    public int leg;
    public String arrivalAt;
    public boolean enabled;

    //summary fields
    public boolean hasLegs;


    public String status;
    public String departureDate;
    public String arrivalDate;

    public TripV2DetailViewModel(int cellType, String groupTitle)
    {
        this.cellType = cellType;
        this.groupTitle = groupTitle;
    }


    public TripV2DetailViewModel(TripDetail detail)
    {

        this.cellType = SUMMARY;
        this.status = detail.getStatus();
        this.departFrom = detail.getDepartureLocation();
        this.arrivalAt = detail.getArrivalLocation();
        this.departureDate = DateHelper.getDateAndTime(detail.getDepartureDate());
        this.arrivalDate = DateHelper.getDateAndTime(detail.getArrivalDate());
        // getLegs() must not return null here; an empty list makes hasLegs false.
        this.hasLegs = !detail.getLegs().isEmpty();
    }

    public TripV2DetailViewModel(TripDetailLeg leg, int id)
    {
        this.id = id;
        this.cellType = LEG;
        this.resourceIcon = TripHelper.ConvertToTripMode(leg.getTransportMode());
        // Labels join name and code with a comma and a space, so city "Lyon" and code "FR" give
        // "Lyon, FR".
        this.departFrom = leg.getDepartureCityName() + ", " + leg.getDepartureCountryCode();
        this.arrivalAt = leg.getArrivalCityName() + ", " + leg.getArrivalCountryCode();
    }


    public TripV2DetailViewModel(int cellType, boolean enabled)
    {

        this.cellType = cellType;
        this.enabled = enabled;
    }


    public static TripV2DetailViewModel addBtn(boolean enabled)
    {
        return new TripV2DetailViewModel(ADD_BTN, enabled);
    }

    public static TripV2DetailViewModel addSummary(TripDetail tripDetail)
    {

        return new TripV2DetailViewModel(tripDetail);
    }

    public static TripV2DetailViewModel addLeg(TripDetailLeg leg, int id)
    {
        return new TripV2DetailViewModel(leg, id);
    }

    public static TripV2DetailViewModel addTitle(String title)
    {
        return new TripV2DetailViewModel(GROUP_TITLE, title);
    }

}
