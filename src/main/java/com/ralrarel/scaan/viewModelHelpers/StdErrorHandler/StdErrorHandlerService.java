/*
 * Shows UIError values as coloured snackbars, a dialog or a toast, and logs the user out on a 401
 * status. When built with a binding and a view model, it observes the shared error LiveData on the
 * activity's lifecycle and clears the value after each display. When built with a plain view, it
 * acts only when errorMessage or errorSnackBar is called directly. Each display first checks that
 * the activity is not finishing and that the root view exists.
 */
package com.ralrarel.scaan.viewModelHelpers.StdErrorHandler;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.snackbar.Snackbar;
import com.ralrarel.scaan.rest.ResponseCodes;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.Repository.UIError;
import com.ralrarel.scaan.helpersUI.DialogHelper;
import com.ralrarel.scaan.utilities.Utilities;

public class StdErrorHandlerService {
    private Activity context;
    private static final String TAG = StdErrorHandlerService.class.getSimpleName();
    private View rootView;
    private IStdErrorHandler viewModel;

    // uses a View
    public StdErrorHandlerService(Activity context, View root){
        this.context = context;
        rootView = root;
    }

    public StdErrorHandlerService(Activity context,
                                  ViewDataBinding rootBinding,
                                  IStdErrorHandler viewModel){
        this.context =  context;
        this.rootView = rootBinding.getRoot();
        this.viewModel = viewModel;
        // The activity must be a LifecycleOwner; the observer ends with its lifecycle or when
        // close is called.
        IStdErrorHandler.errorCode.observe((LifecycleOwner) context, this::errorMessage);
    }

    public void errorMessage(UIError error){
        if(error != null) {
            switch (error.displayType) {
                case SNACKBAR:
                    makeSnackBar(error.message);
                    break;
                case DIALOG:
                    DialogHelper dh = new DialogHelper();
                    dh.DialogOkAlert(context,context.getString(R.string.dialog_title_problem),error.message);
                    break;
                case SNACKBAR_POSITIVE:
                    positiveSnackBar(error.message);
                    break;
                // TOAST and any other display type end up as a toast.
                default:
                    makeToast(error.message);
                    break;
            }
            if(viewModel!=null) {
                // Setting null means a later observer does not get the same error again, and the
                // null this sends is ignored by the check above. It is done only when observing,
                // because the view-only constructor leaves viewModel null.
                IStdErrorHandler.errorCode.setValue(null);
            }
            // Logout runs after the message is shown, whatever its display type.
            if(error.statusCode == ResponseCodes.UNAUTHORISED_401){
                new Utilities().logOut(context);
            }
        }

    }

    private void makeToast(String message){
        if(thisVisible()){
            Toast.makeText(context, message,Toast.LENGTH_LONG).show();
        }
    }

    private void makeSnackBar(String message){
        if(thisVisible()){
            colouredSnackBar(message, R.color.red_error);
        }
    }
    private void positiveSnackBar(String message){
        if(thisVisible()){
            colouredSnackBar(message, R.color.green_complete);
        }
    }

    public void errorSnackBar(String message){
        if(thisVisible()){
            colouredSnackBar(message, R.color.red_error);
        }
    }

    private void colouredSnackBar(String message, int color){
        try {
            Snackbar snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            sbView.setBackgroundColor(context.getResources().getColor(color));
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(context.getResources().getColor(R.color.white));
            snackbar.show();
        } catch(Exception e){
            Log.d(TAG,"Error "+e.getMessage());
        }
    }

    private boolean thisVisible(){
        return context != null && !context.isFinishing() && rootView != null ;
    }

    public void close(){
        IStdErrorHandler.errorCode.removeObservers((LifecycleOwner)context);
    }
}
