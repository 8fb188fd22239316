/*
 * Shows a new GenericDialog on the activity each time a non-null dialog view model is set on the
 * shared LiveData. It passes that LiveData to the dialog so dismissal can reset it, and close
 * detaches the observer.
 */
package com.ralrarel.scaan.viewModelHelpers.dialog;

import android.app.Activity;
import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;

import com.ralrarel.scaan.viewModelHelpers.dialog.viewModel.DialogViewModelBase;

public class DialogService {
    private LifecycleOwner lifecycleOwner;
    private Activity activity;
    private IDialog viewModel;

    public DialogService(Activity activity, IDialog viewModel){
        this.lifecycleOwner = (LifecycleOwner) activity;
        this.viewModel = viewModel;
        this.activity = activity;
        viewModel.dialogViewModel.observe(lifecycleOwner, t->{
            if(t!=null){
                createDialog(t, viewModel.dialogViewModel);
            }
        });
    }

    private void createDialog(DialogViewModelBase stdDialogViewModel, MediatorLiveData<DialogViewModelBase>lv ) {
        // Nothing is shown when the activity is null or finishing, and the request is dropped.
        if (hostIsActive()) {
            Dialog dialog = new GenericDialog((activity), stdDialogViewModel, lv);
            dialog.show();
        }
    }

    public void close(){
        // This removes every observer registered with this activity on the LiveData, not only this
        // service's.
        viewModel.dialogViewModel.removeObservers(lifecycleOwner);
    }

    private boolean hostIsActive(){
         return activity != null && !activity.isFinishing();
    }
}
