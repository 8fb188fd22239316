/*
 * Request body acknowledging one request, identified by its id.
 */
package com.ralrarel.scaan.dto.rest.send;

public class WardenAcknowledgementDTO {

    private String requestId;

    public WardenAcknowledgementDTO(String requestId) {
        this.requestId = requestId;
    }
}
