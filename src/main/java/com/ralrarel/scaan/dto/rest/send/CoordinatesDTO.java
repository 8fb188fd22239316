package com.ralrarel.scaan.dto.rest.send;

/**
 * A position sent with a warden response.
 */
public class CoordinatesDTO {
    private float latitude;
    private float longitude;

    public CoordinatesDTO(float latitude, float longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
