/*
 * Callbacks that WebSocketManager runs on the main thread; each does nothing by default, so
 * subclasses override only what they need.
 */
package com.ralrarel.scaan.webSocket;

import com.ralrarel.scaan.model.ChatMessage;

import java.util.List;

public abstract class SocketOnAction {
    public void onOpen() { }
    public void onClosed()  { }
    public void onFail() { }
    public void onMessage(List<ChatMessage> messages) { }

}
