/*
 * Plain enum of four constants, with no fields or methods.
 */
package com.ralrarel.scaan.enums;

public enum TripSummaryCloseAction {
    NO_CHANGES, NO_TRIP_INFO, SUBMIT_TRIP, SAVE_TRIP_NO_DATA
    ;
}
