package com.ralrarel.scaan.Events;

/**
 * represents what happens with trip summary detail close when its data will be lost
 */
public class TripTravelSummaryDetailCloseDataLoss {
}
