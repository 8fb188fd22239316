package com.ralrarel.scaan.dto.rest.receive;

/**
 * Reply to a first-generation trip request (post or put). Callers only need the call to succeed,
 * so no field is read.
 */
public class TripRequestConfirmationDTO {
}
