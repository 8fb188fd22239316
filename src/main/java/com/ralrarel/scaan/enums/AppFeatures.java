/*
 * Plain enum of two constants, with no fields or methods.
 */
package com.ralrarel.scaan.enums;

public enum AppFeatures {
    Trip,
    SMSFallback;
}
