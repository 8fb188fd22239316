/*
 * Realm-persisted chat message keyed by id, holding created, updated and sent times, sender name
 * and type, and text through plain accessors; clone() builds a separate instance with the same
 * values.
 */
package com.ralrarel.scaan.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class ChatMessage extends RealmObject {
    /**
     * Realm primary key, so each stored ChatMessage needs a distinct id.
     */
    @PrimaryKey
    private String id;
    private Date created;
    private Date updated;
    private Date sent;
    private String senderName;
    private String senderType;
    private String text;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public Date getSent() {
        return sent;
    }

    public void setSent(Date sent) {
        this.sent = sent;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderType() {
        return senderType;
    }

    public void setSenderType(String senderType) {
        this.senderType = senderType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Builds the copy with new, so it is unmanaged and can be edited outside a Realm transaction;
     * super.clone is never called, so Cloneable is not needed. All seven fields are carried over.
     */
    @Override
    public ChatMessage clone(){
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setCreated(created);
        chatMessage.setId(id);
        chatMessage.setSenderName(senderName);
        chatMessage.setSenderType(senderType);
        chatMessage.setSent(sent);
        chatMessage.setText(text);
        chatMessage.setUpdated(updated);
        return chatMessage;
    }
}
