/*
 * Four ways a message can be presented: toast, dialog, snackbar or positive snackbar.
 */
package com.ralrarel.scaan.Repository;

public enum DisplayType {
    TOAST,
    DIALOG,
    SNACKBAR,
    SNACKBAR_POSITIVE
}
