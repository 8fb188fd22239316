/*
 * Request body answering several requests at once with one status and one location, all set
 * through the constructor.
 */
package com.ralrarel.scaan.dto.rest.send;

public class WardenResponseDTO {

    private String[] requestIds;
    private String status;
    private CoordinatesDTO location;

    public WardenResponseDTO(String[] requestIds, String status, CoordinatesDTO location) {
        // The array reference is stored as given, so later changes by the caller show through.
        this.requestIds = requestIds;
        this.status = status;
        this.location = location;
    }
}
