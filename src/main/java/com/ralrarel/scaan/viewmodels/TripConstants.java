/*
 * Holds shared trip constants: status codes, status names, leg popup actions, summary actions and
 * a trip type key. Positions in TRIP_STATUSES line up with the status integers. For example, index
 * 9 is "APPROVED", matching TRIP_APPROVED = 9, so indexOf on this list yields these codes.
 * Statuses 5 to 8 and 10 have no named integer.
 */
package com.ralrarel.scaan.viewmodels;

import java.util.ArrayList;
import java.util.Arrays;

public class TripConstants
{
	/**
	 * Only TRIP_ALL is public; the other status codes are package-private.
	 */
	public static final int TRIP_ALL          		 = 0;
	static final int TRIP_DRAFT        		 = 1;
	static final int TRIP_NOTSUBMITTED 		 = 2;
	static final int TRIP_SUBMITTED    		 = 3;
	static final int TRIP_CLEARED      		 = 4;
	static final int TRIP_APPROVED     		 = 9;

	public static final ArrayList<String> TRIP_STATUSES = new ArrayList<String>
			(Arrays.asList("ALL",
							"DRAFT",
							"NOTSUBMITTED",
							"SUBMITTED",
							"CLEARED",
							"CANCELLED",
							"DENIED",
							"RETURNED",
							"REVOKED",
							"APPROVED",
							"EXPIRED"));

	//LEG DETAIL ACTIONS
	public static final int    TRIP_LEG_POPUP_MODIFY         		= 0;
	/**
	 * These codes are the values LegActionClicked in TripV2DetailSummaryViewModel switches on.
	 */
	public static final int    TRIP_LEG_POPUP_ADD_BEFORE     		= 1;
	public static final int    TRIP_LEG_POPUP_ADD_AFTER      		= 2;
	public static final int    TRIP_LEG_POPUP_DELETE         		= 3;

	//SUMMARY ACTIONS
	public static final int    TRIP_SUMMARY_ACTION_MODIFY          = 0;
	public static final int    TRIP_SUMMARY_ACTION_CANCEL          = 1;

	//TRIP TYPES
	public static final String RETURN_TO_DUTY_STATION       = "return_to_duty_station";

}
