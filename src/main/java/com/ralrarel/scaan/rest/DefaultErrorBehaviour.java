package com.ralrarel.scaan.rest;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.Repository.UIError;
import com.ralrarel.scaan.helpersUI.DialogHelper;
import com.ralrarel.scaan.utilities.Utilities;

/**
 * The error handler calls get when they bring none: the message UIError gives for the status or
 * exception, in a dialog on the calling activity. A 401 means the account was revoked: a toast,
 * then log out, with or without an activity.
 */
public class DefaultErrorBehaviour implements IWebErrorResponse {

    private final Context context;
    private final DialogHelper dialogHelper = new DialogHelper();

    public DefaultErrorBehaviour(Context context) {
        this.context = context;
    }

    @Override
    public boolean badCode(Activity activity, int code, ErrorResponseDTO errorResponseDTO) {
        String message = UIError.status(code).message;
        if (code == ResponseCodes.UNAUTHORISED_401) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            new Utilities().logOut(context);
            return true;
        }
        return show(activity, message);
    }

    @Override
    public boolean failure(Activity activity, Throwable t) {
        return show(activity, UIError.exception(t).message);
    }

    /**
     * False, so nothing counts as handled, when there is no live activity to show it on.
     */
    private boolean show(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) return false;
        dialogHelper.DialogOkAlert(activity, activity.getString(R.string.dialog_title_problem), message);
        return true;
    }
}
