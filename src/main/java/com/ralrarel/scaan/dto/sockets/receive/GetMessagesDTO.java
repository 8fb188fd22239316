package com.ralrarel.scaan.dto.sockets.receive;

import com.ralrarel.scaan.model.ChatMessage;

import java.util.List;

/**
 * The socket's "getMessages" answer and "NEW_MESSAGE_EVENT" push: {"message":...,"data":[ChatMessage]}.
 */
public class GetMessagesDTO {
    private String message;
    private List<ChatMessage> data;

    public List<ChatMessage> getData() {
        return data;
    }
}
