/*
 * Turns failed web calls into user messages. HTTP error codes and transport exceptions are each
 * mapped to one of several strings, shown in a long, red snackbar on the root view given at
 * construction. All text and colours are read from the activity once in the constructor, so later
 * calls only need the view. A 401 instead shows a toast and logs the user out. Both entry points
 * do nothing and return false when the activity is null or finishing.
 */
package com.ralrarel.scaan.helpersUI;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.rest.ResponseCodes;
import com.ralrarel.scaan.rest.ErrorResponseDTO;
import com.ralrarel.scaan.rest.IWebErrorResponse;
import com.ralrarel.scaan.utilities.Utilities;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

public class SnackBarErrorHandler implements IWebErrorResponse {

    private static final String TAG = "SnackBarErrorHandler";
    private View rootView;
    private int errorColor;
    private int textColor;
    private int okColor;

    private Utilities utils;

    private String title;
    private String unexpectedProblemUpgradeSubmitProblem;
    private String serviceUnavailable;
    private String unexpectedProblemTryLater;
    private String networkRequired;
    private String communicationIssue;
    private String sslCertificateIssue;

    /**
     * Reads every message string and the error and text colours up front. The activity must be
     * non-null here, unlike in badCode and failure, which check it.
     */
    public SnackBarErrorHandler(Activity activity, View rootView) {
        this.rootView = rootView;

        this.utils = new Utilities();

        //Strings
        this.title = activity.getString(R.string.dialog_title_problem);
        this.unexpectedProblemUpgradeSubmitProblem = activity.getString(R.string.dialog_message_problem_upgrade);
        this.serviceUnavailable = activity.getString(R.string.dialog_message_service_unavailable);
        this.unexpectedProblemTryLater = activity.getString(R.string.dialog_message_unknown_error);
        this.networkRequired = activity.getString(R.string.toast_network_required);
        this.communicationIssue = activity.getString(R.string.dialog_message_communication_error);
        this.sslCertificateIssue = activity.getString(R.string.dialog_message_ssl_handshake_exception);

        //Colours
        this.errorColor = activity.getResources().getColor(R.color.red_error);
        this.textColor = activity.getResources().getColor(R.color.white);
    }

    /**
     * Returns true when a listed case handled the code. Unknown codes still show the generic
     * message but return false, so the return value separates recognised codes from the fallback.
     */
    @Override
    public boolean badCode(Activity activity, int responseCode, ErrorResponseDTO errorbody) {
        if (activity != null && !activity.isFinishing()) {
            switch (responseCode) {
                case ResponseCodes.BAD_REQUEST_400:
                case ResponseCodes.FORBIDDEN_403:
                case ResponseCodes.NOT_FOUND_404:
                    errorSnackBar(unexpectedProblemUpgradeSubmitProblem);
                    return true;
                case ResponseCodes.INTERNAL_SERVER_ERROR_500:
                case ResponseCodes.BAD_GATEWAY_502:
                case ResponseCodes.SERVICE_UNAVAILABLE_503:
                    errorSnackBar(serviceUnavailable);
                    return true;
                // 401 is the only case that does not use the snackbar: it shows a long toast, then
                // calls utils.logOut with the same activity.
                case ResponseCodes.UNAUTHORISED_401:
                    Toast.makeText(activity, activity.getString(R.string.toast_account_revoked), Toast.LENGTH_LONG).show();
                    utils.logOut(activity);
                    return true;
                default:
                    errorSnackBar(unexpectedProblemTryLater);
                    return false;
            }
        }
        // A null or finishing activity shows nothing and returns false.
        return false;
    }

    /**
     * Returns true whenever the activity is usable, since every throwable falls into one of the
     * three branches below.
     */
    @Override
    public boolean failure(Activity activity, Throwable throwable) {
        if (activity != null && !activity.isFinishing()) {
            // This check comes before SSLException because SSLHandshakeException is a subclass of
            // it; in the other order, handshake failures would get the network message.
            if (throwable instanceof SSLHandshakeException) {
                errorSnackBar(sslCertificateIssue);
            } else if (throwable instanceof UnknownHostException
                    || throwable instanceof ConnectException
                    || throwable instanceof SSLException
                    || throwable instanceof SocketTimeoutException) {
                errorSnackBar(networkRequired);
            } else {
                errorSnackBar(communicationIssue);
            }
            return true;
        }
        return false;
    }

    /**
     * Does nothing when rootView is null; any exception while building or styling the snackbar is
     * logged by class name only and dropped.
     */
    private void errorSnackBar(String message) {
        try {
            if (rootView != null) {
                Snackbar snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(errorColor);
                // If this lookup returns null, setTextColor throws, the catch below logs it, and
                // the snackbar is never shown.
                TextView snackbarText = snackBarView.findViewById(R.id.snackbar_text);
                snackbarText.setTextColor(textColor);
                snackbar.show();
            }
        } catch (Exception e) {
            Log.i(TAG, "Exception " + e.getClass().getName());
        }
    }
}
