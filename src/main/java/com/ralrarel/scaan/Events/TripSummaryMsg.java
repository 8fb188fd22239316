package com.ralrarel.scaan.Events;

import com.ralrarel.scaan.enums.MessageType;

/**
 * Represents message event back to Trip Summary
 */
public class TripSummaryMsg {
    /**
     * The fields are public and not final, so a receiver can change them.
     */
    public String msg;
    public MessageType type;

    public TripSummaryMsg(String msg, MessageType type) {
        this.msg = msg;
        this.type = type;
    }
}
