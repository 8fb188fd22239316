/*
 * Callbacks that take the current activity and handle either a thrown failure or an unsuccessful
 * response code.
 */
package com.ralrarel.scaan.rest;

import android.app.Activity;

public interface IWebErrorResponse {

    boolean failure(Activity activity, Throwable t);

    boolean badCode(Activity activity, int code, ErrorResponseDTO errorResponseDTO);

}
