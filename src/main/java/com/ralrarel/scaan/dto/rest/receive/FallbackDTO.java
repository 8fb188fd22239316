package com.ralrarel.scaan.dto.rest.receive;

/**
 * SMS fallback numbers sent with the ICE status: a global one and one for the user's location.
 */
public class FallbackDTO {
    private String global;
    private String local;

    public String getGlobal() {
        return global;
    }

    public String getLocal() {
        return local;
    }
}
