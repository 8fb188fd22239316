package com.ralrarel.scaan.dto.rest.receive;

/**
 * Reply to an email sign-in or a PIN resend: the request id the PIN belongs to and the auth
 * status.
 */
public class AuthenticationDTO {
    private String requestId;
    private String status;

    public String getRequestId() {
        return requestId;
    }

    public String getStatus() {
        return status;
    }
}
