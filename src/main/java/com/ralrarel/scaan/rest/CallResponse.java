package com.ralrarel.scaan.rest;

import android.app.Activity;
import android.app.Dialog;

/**
 * Callbacks of one REST call, run by WebAPIBase's call managers in this order: onResponse on any
 * outcome, then onSuccess, or onError / onException followed by onFailure. onError and
 * onException return true when they handled the problem; otherwise the error handler (the given
 * one, or DefaultErrorBehaviour) and then a generic dialog on the activity take over. With
 * failSilently an error status skips all of that and only reaches onFailure(false).
 */
public abstract class CallResponse<T> {

    private final Activity activity;
    private final IWebErrorResponse errorHandler;
    private final boolean failSilently;
    private final boolean checkAppUpToDate;

    /**
     * Errors are reported; the upgrade header is checked when there is an activity to show the
     * prompt on.
     */
    public CallResponse(Activity activity) {
        this(activity, null, false, activity != null);
    }

    public CallResponse(Activity activity, boolean failSilently, boolean checkAppUpToDate) {
        this(activity, null, failSilently, checkAppUpToDate);
    }

    public CallResponse(Activity activity, IWebErrorResponse errorHandler, boolean failSilently, boolean checkAppUpToDate) {
        this.activity = activity;
        this.errorHandler = errorHandler;
        this.failSilently = failSilently;
        this.checkAppUpToDate = checkAppUpToDate;
    }

    public void onResponse() {
    }

    public void onSuccess(T data) {
    }

    /**
     * @param code the HTTP status
     * @param errorResponse the parsed error body; null or empty when there was none
     * @return true when handled here
     */
    public boolean onError(int code, ErrorResponseDTO errorResponse) {
        return false;
    }

    public boolean onException(Throwable t) {
        return false;
    }

    /**
     * @param handled whether some handler dealt with the error
     */
    public void onFailure(boolean handled) {
    }

    public Activity getActivity() {
        return activity;
    }

    public IWebErrorResponse getErrorHandler() {
        return errorHandler;
    }

    public boolean getFailSilently() {
        return failSilently;
    }

    public boolean getCheckAppUpToDate() {
        return checkAppUpToDate;
    }

    /**
     * A progress dialog to dismiss when the call fails; none unless a subclass overrides this.
     */
    public Dialog getDialog() {
        return null;
    }
}
