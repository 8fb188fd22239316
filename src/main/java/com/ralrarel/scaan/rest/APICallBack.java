package com.ralrarel.scaan.rest;

import com.ralrarel.scaan.Repository.Resource;

/**
 * Receives the outcome of a call as a Resource (success, error with code, or exception). The
 * default does nothing, for callers that only need the call made.
 */
public interface APICallBack<T> {

    default void response(Resource<T> resource) {
    }
}
