/*
 * Shows StdDialog alerts and confirmations in five variants that differ only in button labels and
 * listeners. Each method first checks that the activity is non-null and not finishing. It then
 * builds and shows the dialog inside a try block that swallows any exception, so a call on a
 * closing activity shows nothing and reports nothing back. Where the caller supplies no listener
 * for a button, an empty lambda is passed in its place.
 */
package com.ralrarel.scaan.helpersUI;

import android.app.Activity;
import android.content.DialogInterface;

import com.ralrarel.scaan.dialog.StdDialog;

public class DialogHelper {

    /**
     * One-button style alert: the first button uses the platform yes string, and the second gets
     * an empty label and a listener that does nothing.
     */
    public void DialogOkAlert(Activity act,
                                     String title,
                                     String message) {
        // A null or finishing activity is skipped silently, because showing a window on an
        // activity being torn down can fail.
        if (act != null && !act.isFinishing()) {
            try {
                // Construction and show share one try, so a failure in either is dropped and the
                // caller is not told.
                new StdDialog(act,
                        title,
                        message,
                        act.getString(android.R.string.yes),(dialog, which) -> {
                    //do nothing...just going to dismiss anyway
                }, "", (dialog, which) -> {
                    //do nothing...just going to dismiss anyway
                }).show();
            } catch (Exception e) {
                // Activity has probably already been taken off stack.
            }
        }
    }

    /**
     * Like DialogOkAlert, but the caller's listener runs on the yes button; the second button
     * still gets an empty label and a no-op listener.
     */
    public void DialogConfirmOKAlert(Activity act,
                                            String title,
                                            String message,
                                            DialogInterface.OnClickListener positiveListener) {
        if (act != null && !act.isFinishing()) {
            try {
                new StdDialog(act,
                        title,
                        message,
                        act.getString(android.R.string.yes),
                        positiveListener,"", (dialog, which) -> {
                    //leave blank to just do a dismiss
                }).show();
            } catch (Exception e) {
                // Activity has probably already been taken off stack.
            }
        }
    } // End DialogConfirmOKAlert

    /**
     * Confirmation with the platform ok and cancel labels; only ok reaches the caller's listener,
     * and cancel runs a no-op.
     */
    public void DialogConfirm(Activity act,
                                     String title,
                                     String message,
                                     DialogInterface.OnClickListener positiveListener) {
        if (act != null && !act.isFinishing()) {
            try {
                new StdDialog(act,
                        title,
                        message,
                        act.getString(android.R.string.ok),
                        positiveListener,
                        act.getString(android.R.string.cancel), (dialog, which) -> {
                    //leave blank to just do a dismiss
                }).show();
            } catch (Exception e) {
                // Activity has probably already been taken off stack.
            }
        }
    } // End DialogConfirm

    /**
     * Yes/no choice where both buttons call listeners supplied by the caller, labelled with the
     * platform yes and no strings.
     */
    public void DialogEitherOr(Activity act,
                                     String title,
                                     String message,
                                     DialogInterface.OnClickListener positiveListener,
                                     DialogInterface.OnClickListener negativeListener) {
        if (act != null && !act.isFinishing()) {
            try {
                new StdDialog(act,
                        title,
                        message,
                        act.getString(android.R.string.yes),
                        positiveListener,
                        act.getString(android.R.string.no),
                        negativeListener).show();

            } catch (Exception e) {
                // Activity has probably already been taken off stack.
            }
        }
    } // End DialogEitherOr

    /**
     * Overload of the yes/no choice where the caller also picks both button labels instead of the
     * platform strings.
     */
    public void DialogEitherOr(Activity act,
                                      String title,
                                      String message,
                                      String okTitle,
                                      DialogInterface.OnClickListener positiveListener,
                                      String cancelTitle,
                                      DialogInterface.OnClickListener negativeListener) {
        if (act != null && !act.isFinishing()) {
            try {
                new StdDialog(act,
                        title,
                        message,
                        okTitle,
                        positiveListener,
                        cancelTitle,
                        negativeListener).show();
            } catch (Exception e) {
                // Activity has probably already been taken off stack.
            }
        }
    } // End DialogEitherOr

}
