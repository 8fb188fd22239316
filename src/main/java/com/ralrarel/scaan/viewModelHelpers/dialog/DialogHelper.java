/*
 * Builds StdDialogViewModel values for confirm, alert and two-choice dialogs and sets them on the
 * shared dialog LiveData, where DialogService shows them. Each int overload resolves its resource
 * ids with the application context and passes them to the String version. setValue must be called
 * on the main thread.
 */
package com.ralrarel.scaan.viewModelHelpers.dialog;

import android.content.Context;

import com.ralrarel.scaan.bindings.lambdaInterfaces.ICallMethod;
import com.ralrarel.scaan.controller.MyApplication;
import com.ralrarel.scaan.viewModelHelpers.dialog.viewModel.StdDialogViewModel;

public class DialogHelper {
    public static final boolean DIALOG_CANCELABLE = true;
    public static final boolean DIALOG_NOT_CANCELABLE = false;

    private Context context;
    private IDialog viewModel;

    /**
     * dialogViewModel is a static interface field, so every instance writes to the same LiveData
     * whatever view model is passed in.
     */
    public DialogHelper(IDialog viewModel){
        this.viewModel = viewModel;
        context = MyApplication.getAppContext();
    }

    public void DialogConfirm(int title, int message, ICallMethod callMethod, boolean isCancellable){
        DialogConfirm(context.getString(title),context.getString(message),callMethod,isCancellable);
    }
    public void DialogConfirm(String title, String message, ICallMethod callMethod, boolean isCancellable){
        String ok = context.getString(android.R.string.ok);
        // The arguments are title, message, first label, second label, first action, second action
        // and the cancelable flag. Here only the second action, under OK, runs callMethod.
        viewModel.dialogViewModel.setValue(new StdDialogViewModel(title, message, "",ok,()->{},
                callMethod,isCancellable));
    }

    public void DialogOkAlert(int title, int message, boolean isCancellable){
        DialogOkAlert(context.getString(title),context.getString(message), isCancellable);
    }
    public void DialogOkAlert(String title, String message, boolean isCancellable){
        String ok = context.getString(android.R.string.ok);
        // The first label is empty, the second is OK, and both actions are no-ops.
        viewModel.dialogViewModel.setValue(new StdDialogViewModel(title, message, "",ok,()->{},
                ()->{},isCancellable));
    }

    public void DialogConfirmOkAlert(int title, int message, ICallMethod callMethod, boolean isCancellable){
        DialogConfirmOKAlert(context.getString(title),context.getString(message),callMethod, isCancellable);
    }
    public void DialogConfirmOKAlert(String title, String message, ICallMethod callMethod, boolean isCancellable){
        // The positive label comes from the platform's yes string; apart from that, the call
        // matches DialogConfirm.
        String ok = context.getString(android.R.string.yes);
        viewModel.dialogViewModel.setValue(new StdDialogViewModel(title, message, "", ok,()->{},
                callMethod, isCancellable));
    }

    public void DialogEitherOr(int title, int message, ICallMethod yesMethod, ICallMethod noMethod, boolean isCancellable){
        DialogEitherOr(context.getString(title),context.getString(message),yesMethod,noMethod,isCancellable);

    }
    public void DialogEitherOr(String title, String message, ICallMethod yesMethod, ICallMethod noMethod, boolean isCancellable){
        String yes = context.getString(android.R.string.yes);
        String no = context.getString(android.R.string.no);
        // No and its action fill the first pair, and yes and its action fill the second.
        viewModel.dialogViewModel.setValue(new StdDialogViewModel(title, message, no, yes, noMethod, yesMethod, isCancellable));
    }
    public void DialogEitherOr(int title, int message, int labelLeft, ICallMethod leftMethod, int labelRight, ICallMethod rightMethod, boolean isCancellable){
        DialogEitherOr(context.getString(title),context.getString(message),
                context.getString(labelLeft),leftMethod,context.getString(labelRight),rightMethod,isCancellable);

    }
    public void DialogEitherOr(String title, String message, String labelLeft, ICallMethod leftMethod,String labelRight, ICallMethod rightMethod, boolean isCancellable){
        // The right label and action take the first pair and the left ones take the second. For
        // example, left Cancel and right Save put Save with rightMethod first and Cancel with
        // leftMethod second.
        viewModel.dialogViewModel.setValue(new StdDialogViewModel(title, message, labelRight, labelLeft, rightMethod, leftMethod, isCancellable));
    }
}
