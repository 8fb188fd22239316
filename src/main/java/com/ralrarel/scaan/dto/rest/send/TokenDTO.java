/*
 * Request body carrying a single push token, set once through the constructor.
 */
package com.ralrarel.scaan.dto.rest.send;

public class TokenDTO {

    private String pushToken;

    public TokenDTO(String pushToken) {
        this.pushToken = pushToken;
    }
}
