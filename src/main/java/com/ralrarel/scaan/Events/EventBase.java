/*
 * Empty base type with no state or behaviour; TripSubmitTravelRequest and OpenTravelLeg extend it.
 */
package com.ralrarel.scaan.Events;

public class EventBase {
}
