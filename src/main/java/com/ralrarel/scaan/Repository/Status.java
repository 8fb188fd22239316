/*
 * Five states a Resource can report, from network outcomes to local data.
 */
package com.ralrarel.scaan.Repository;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING,
    LOCAL_DATA,
    EXCEPTION
}
