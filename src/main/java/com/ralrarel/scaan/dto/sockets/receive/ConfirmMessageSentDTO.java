package com.ralrarel.scaan.dto.sockets.receive;

import com.ralrarel.scaan.model.ChatMessage;

/**
 * The socket's answer to "sendMessage": {"message":"sendMessage","data":{ChatMessage}} with the
 * message as stored.
 */
public class ConfirmMessageSentDTO {
    private String message;
    private ChatMessage data;

    public ChatMessage getData() {
        return data;
    }
}
