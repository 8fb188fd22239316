/*
 * Plain enum of three constants, carrying no fields or behaviour.
 */
package com.ralrarel.scaan.enums;

public enum BoundDataActionType {
    UPDATE_LOCAL_DATA, UPDATE_REMOTE_DATA, NO_UPDATE
    ;
}
