/*
 * Turns an HTTP status code or a thrown exception into a user-facing message from the app's string
 * resources, plus the way to show it (toast or snackbar). Instances are built only through three
 * static factories. The status and exception variants read strings from
 * MyApplication.getInstance(), so the application must already be created. The custom variant
 * takes the caller's message as is and sets status 0.
 */
package com.ralrarel.scaan.Repository;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ralrarel.scaan.rest.ResponseCodes;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.controller.MyApplication;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

public class UIError {

    public final int statusCode;
    public final String message;
    @NonNull
    public final DisplayType displayType;

    /**
     * Code 10 is also what the exception constructor assigns to network failures, so status(10)
     * gives the same network-required text. Example: status(502) yields the service-unavailable
     * message as a snackbar. 401 is the only case shown as a toast. Unlisted codes fall to the
     * unknown-error message.
     */
    private UIError(int statusCode) {
        Context context = MyApplication.getInstance();
        this.statusCode = statusCode;

        switch (statusCode) {
            case 10:
                message = context.getString(R.string.toast_network_required);
                displayType = DisplayType.SNACKBAR;
                break;
            case ResponseCodes.INTERNAL_SERVER_ERROR_500:
            case ResponseCodes.BAD_GATEWAY_502:
            case ResponseCodes.SERVICE_UNAVAILABLE_503:
                message = context.getString(R.string.dialog_message_service_unavailable);
                displayType = DisplayType.SNACKBAR;
                break;
            case ResponseCodes.BAD_REQUEST_400:
                message = context.getString(R.string.dialog_message_unknown_error);
                displayType = DisplayType.SNACKBAR;
                break;
            case ResponseCodes.UNAUTHORISED_401:
                message = context.getString(R.string.toast_account_revoked);
                displayType = DisplayType.TOAST;
                break;
            case ResponseCodes.FORBIDDEN_403:
            case ResponseCodes.NOT_FOUND_404:
                message = context.getString(R.string.dialog_message_problem_upgrade);
                displayType = DisplayType.SNACKBAR;
                break;
            default:
                message = context.getString(R.string.dialog_message_unknown_error);
                displayType = DisplayType.SNACKBAR;
        }
    }

    /**
     * Order matters: SSLHandshakeException is a subclass of SSLException, so it must be tested
     * first or a handshake failure would be reported as a plain network problem.
     */
    private UIError(Throwable ex) {
        Context context = MyApplication.getInstance();

        if (ex instanceof SSLHandshakeException) {
            statusCode = 100;

            message = context.getString(R.string.dialog_message_ssl_handshake_exception);
            displayType = DisplayType.SNACKBAR;
        } else if (ex instanceof UnknownHostException ||
                ex instanceof ConnectException ||
                ex instanceof SSLException ||
                ex instanceof SocketTimeoutException) {
            // Unreachable host, refused connection, other SSL failures and timeouts all get status
            // 10. Any other exception also gets 10 but with the communication-error message.
            statusCode = 10;

            message = context.getString(R.string.toast_network_required);
            displayType = DisplayType.SNACKBAR;
        } else {
            statusCode = 10;

            message = context.getString(R.string.dialog_message_communication_error);
            displayType = DisplayType.SNACKBAR;
        }
    }

    /**
     * Takes the caller's message and display type directly, with no resource lookup, and sets the
     * status to 0.
     */
    private UIError(DisplayType displayType, String message) {
        this.displayType = displayType;
        this.message = message;
        this.statusCode = 0;
    }


    public static UIError status(int statusCode) {
        return new UIError(statusCode);
    }

    public static UIError exception(Throwable ex) {
        return new UIError(ex);
    }

    public static UIError custom(DisplayType displayType, String message) {
        return new UIError(displayType, message);
    }

}
