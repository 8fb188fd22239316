package com.ralrarel.scaan.dto.sockets.send;

import com.google.gson.Gson;

/**
 * The keep-alive the socket sends every 20 s: {"message":"keepAlive"}.
 */
public class SendKeepAliveDTO {
    private String message = "keepAlive";

    public String asJsonString() {
        return new Gson().toJson(this);
    }
}
