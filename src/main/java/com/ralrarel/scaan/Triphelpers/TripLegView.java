/*
 * Describes one cell of a trip's list, which is an add button, a group title, a single leg or a
 * summary of the whole trip, as chosen by cellType; each static factory fills only the fields its
 * kind uses and leaves the rest null.
 */
package com.ralrarel.scaan.Triphelpers;

import com.ralrarel.scaan.model.TripDetail;
import com.ralrarel.scaan.model.TripDetailLeg;

public class TripLegView {
    public static final int ADD_BTN=0;
    public static final int GROUP_TITLE=1;
    public static final int LEG=2;
    public static final int SUMMARY =3;

    public TripDetailLeg leg;
    public TripDetail overView;
    public int cellType;
    public String title;


    public TripLegView(TripDetailLeg leg, int type, String title) {
        this.leg = leg;
        this.cellType=type;
        this.title=title;
    }

    public TripLegView(TripDetail trip) {
        this.overView = trip;
        // 3 is the SUMMARY cell type; leg and title stay null.
        this.cellType=3;
    }

    public static TripLegView addSummary(TripDetail trip){
        return new TripLegView(trip);
    }

    public static TripLegView addLeg(TripDetailLeg leg){
        return new TripLegView(leg, LEG , null);
    }

    public static TripLegView addTitle(String title){
        return new TripLegView(null, GROUP_TITLE , title);
    }

    public static TripLegView addBtn(){
        return new TripLegView(null, ADD_BTN , null);
    }
}
