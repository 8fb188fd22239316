/*
 * Builds the outgoing socket request that asks for chat messages changed since a given time, and
 * turns it into JSON with Gson.
 */
package com.ralrarel.scaan.dto.sockets.send;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class RequestChatMessagesDTO {
    private String message;
    private String requestId;
    private GetMessageDataDTO data;

    public RequestChatMessagesDTO(String requestId, String updatedSince) {
        // Fixed type tag; it is the only field not taken from a constructor argument, and the
        // nested data object carries updatedSince.
        message = "getMessages";
        this.requestId = requestId;
        data = new GetMessageDataDTO(updatedSince);
    }

    public String asJsonString() {
        Gson gs = new GsonBuilder().create();
        return (gs.toJson(this, RequestChatMessagesDTO.class));
    }

    class GetMessageDataDTO {
        String updatedSince;

        GetMessageDataDTO(String updatedSince) {
            this.updatedSince = updatedSince;
        }
    }
}
