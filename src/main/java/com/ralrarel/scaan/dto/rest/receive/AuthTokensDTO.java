package com.ralrarel.scaan.dto.rest.receive;

/**
 * Reply to a PIN check, a refresh or an upgrade: the new auth status and the raw user and geo
 * tokens (the app adds the "bearer " prefix when it stores them).
 */
public class AuthTokensDTO {
    private String status;
    private String userToken;
    private String geoToken;

    public String getStatus() {
        return status;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getGeoToken() {
        return geoToken;
    }
}
