package com.ralrarel.scaan.model.memory;

/**
 * How a leg is travelled: the method (upper case, "NONE" when no transport is booked), its
 * booking reference and remarks.
 */
public class TravelMethod {

    private String method;
    private String reference;
    private String remarks;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
