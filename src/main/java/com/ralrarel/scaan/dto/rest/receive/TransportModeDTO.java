package com.ralrarel.scaan.dto.rest.receive;

/**
 * A transport method of a leg as the server holds it.
 */
public class TransportModeDTO {
    private String method;
    private String reference;
    private String remarks;

    public String getMethod() {
        return method;
    }

    public String getReference() {
        return reference;
    }

    public String getRemarks() {
        return remarks;
    }
}
