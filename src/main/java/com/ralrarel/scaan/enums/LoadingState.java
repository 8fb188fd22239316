/*
 * Plain enum of four constants, with no fields or methods.
 */
package com.ralrarel.scaan.enums;

public enum LoadingState {
    LOADING, SUCCESS, FAILED, NOT_LOADING
}
