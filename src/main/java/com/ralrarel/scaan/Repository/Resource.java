/*
 * Immutable result wrapper pairing a Status with optional data, message, HTTP status code,
 * response headers and throwable. The factories fill only the fields their status uses: every
 * factory except error sets statusCode to -1, and only the four-argument success and error
 * overloads carry headers. The header helpers read the headers map and tolerate its absence.
 */
package com.ralrarel.scaan.Repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Resource<T>
{
    @NonNull
    public final Status status;
    @Nullable
    public final T data;
    @Nullable
    public final String message;
    public final int statusCode;
    public final Map<String, List<String>> headers;
    @Nullable
    public final Throwable throwable;


    private Resource(@NonNull Status status, @Nullable T data, @Nullable String message, int errorCode, Map<String, List<String>> headers, @Nullable Throwable throwable)
    {
        this.status = status;
        this.data = data;
        this.message = message;
        this.statusCode = errorCode;
        this.headers = headers;
        this.throwable = throwable;
    }

    public static <T> Resource<T> success(@Nullable T data, Map<String, List<String>> headers) {
        return new Resource<>(Status.SUCCESS, data, null, -1, headers, null);
    }

    public static <T> Resource<T> success(@Nullable T data) {
        return new Resource<>(Status.SUCCESS, data, null, -1, null, null);
    }

    public static <T> Resource<T> error(@Nullable T data, String message, int statusCode, Map<String, List<String>> headers){
        return new Resource<>(Status.ERROR, data, message, statusCode, headers, null);
    }

    public static <T> Resource<T> error(@Nullable T data, String message, int statusCode){
        return new Resource<>(Status.ERROR, data, message, statusCode, null, null);
    }

    public static <T> Resource<T> loading(@Nullable T data) {
        return new Resource<>(Status.LOADING, data, null, -1, null, null);
    }

    public static <T> Resource<T> localData(@Nullable T data) {
        return new Resource<>(Status.LOCAL_DATA, data, null, -1, null, null);
    }

    public static <T> Resource<T> exception(@Nullable T data, Throwable throwable){
        return new Resource<>(Status.EXCEPTION, data, null, -1, null, throwable);
    }

    /**
     * Returns an empty list when there are no headers, but whatever the map gives, null for an
     * absent name, when headers exist.
     */
    public List<String> getHeaderValue(String header) {
        if (headers != null) {
            return headers.get(header);
        }

        return new ArrayList<>();
    }

    /**
     * Returns the first value or an empty string, so a missing header and an empty value look
     * alike without hasHeaderValue.
     */
    public String getFristHeaderValue(String header) {
        String value = "";

        if (headers != null) {

            List<String> list = headers.get(header);
            if (list != null && list.size() > 0) {
                value = list.get(0);
            }

        }

        return value;
    }

    /**
     * True only when the header exists with at least one value.
     */
    public boolean hasHeaderValue(String header){
        boolean hasValue = false;

        if(headers != null){
            List<String> list = headers.get(header);
            if (list != null && list.size() > 0) {
                hasValue = true;
            }
        }

        return hasValue;
    }

}
