package com.ralrarel.scaan.rest;

/**
 * The envelope every server reply comes in: {"data": ...}, for errors too.
 */
public class ServerHeaderDTO<T> {
    private T data;

    public T getData() {
        return data;
    }
}
