package com.ralrarel.scaan.rest;

/**
 * The data of an error reply: {"data":{"message":"..."}}. message is null when the body had none.
 */
public class ErrorResponseDTO {
    private String message;

    public String getMessage() {
        return message;
    }
}
