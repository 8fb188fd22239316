/*
 * Holds the text and button callbacks for a standard two-button dialog shown with one fixed
 * layout. A click on either button first sets dismiss to true and then runs that button's optional
 * action.
 */
package com.ralrarel.scaan.viewModelHelpers.dialog.viewModel;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.bindings.lambdaInterfaces.ICallMethod;

public class StdDialogViewModel extends DialogViewModelBase {
    public String title;
    public String message;
    public String negativeText;
    public String positiveText;
    private ICallMethod negativeAction;
    private ICallMethod positiveAction;
    public boolean negativeButtonVisible = true;

    public StdDialogViewModel(String title, String message, String negativeText, String positiveText, ICallMethod negativeAction, ICallMethod positiveAction, boolean isCancelable) {
        this.layout = R.layout.bound_dialog;
        this.isCancelable = isCancelable;
        this.title = title;
        this.message = message;
        this.negativeText = negativeText;
        this.positiveText = positiveText;
        this.negativeAction = negativeAction;
        this.positiveAction = positiveAction;
        // A null or empty negative label hides the negative button, which leaves a dialog with
        // only the positive button.
        if (negativeText == null || negativeText.isEmpty()) {
            negativeButtonVisible = false;
        }
        // The dialog starts with dismiss set to false, so observers get a defined value before any
        // click.
        this.dismiss.setValue(false);
    }

    public void positiveButtonClick() {
        // The dialog is marked for dismissal before the callback runs. A null action only
        // dismisses the dialog.
        this.dismiss.setValue(true);
        if (positiveAction != null) {
            positiveAction.callMethod();
        }
    }

    public void negativeButtonClick() {
        this.dismiss.setValue(true);
        if (negativeAction != null) {
            negativeAction.callMethod();
        }
    }
}
