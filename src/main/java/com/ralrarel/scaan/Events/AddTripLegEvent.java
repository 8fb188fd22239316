/*
 * Holds no fields, so an instance signals only through its type.
 */
package com.ralrarel.scaan.Events;

public class AddTripLegEvent {
}
