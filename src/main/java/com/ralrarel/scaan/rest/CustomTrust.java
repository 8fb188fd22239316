package com.ralrarel.scaan.rest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The OkHttp setup shared by the REST client, the chat socket and Picasso. It uses the platform's
 * trust store and the timeouts below; each caller adds its own interceptors.
 */
public class CustomTrust {

    public OkHttpClient.Builder getBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
    }
}
