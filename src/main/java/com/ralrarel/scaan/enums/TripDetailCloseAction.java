/*
 * Plain enum of two constants, with no fields or methods.
 */
package com.ralrarel.scaan.enums;

public enum TripDetailCloseAction {
    CLOSE_LEG_DETAIL, CLOSE_LEG_SUMMARY
    ;
}
