package com.ralrarel.scaan.Events;

/**
 * represents what happens with trip summary detail close when save should be minded off on close
 */
public class TripTravelSummaryDetailCloseWithSave {
}
