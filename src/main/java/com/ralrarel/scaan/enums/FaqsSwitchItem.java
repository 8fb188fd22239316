/*
 * Plain enum of three constants, with no fields or methods.
 */
package com.ralrarel.scaan.enums;

public enum FaqsSwitchItem {
    FAQS,
    FEEDBACK,
    CONTACT
}
