/*
 * Builds the outgoing socket request that sends one chat message with its time string, and
 * serialises it with Gson into JSON.
 */
package com.ralrarel.scaan.dto.sockets.send;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class SendChatMessageDTO {
    private String message;
    private String requestId;
    private SendMessageDataDTO data;

    public SendChatMessageDTO(String requestId, String message, String utc) {
        // The parameter named message shadows the field: the field gets the fixed "sendMessage"
        // tag, while the argument's text goes into data.message.
        this.message = "sendMessage";
        this.requestId = requestId;
        this.data = new SendMessageDataDTO(message, utc);
    }

    public String asJsonString() {
        Gson gs = new GsonBuilder().create();
        return (gs.toJson(this, SendChatMessageDTO.class));
    }

    class SendMessageDataDTO {
        String message;
        String utc;

        SendMessageDataDTO(String message, String utc) {
            this.message = message;
            this.utc = utc;
        }
    }
}
