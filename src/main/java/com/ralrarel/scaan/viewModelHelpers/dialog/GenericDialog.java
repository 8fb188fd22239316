/*
 * A dialog whose content is the layout named by its view model, bound to that view model. It
 * closes when the view model's dismiss LiveData becomes true, and it clears the shared dialog
 * LiveData when dismissed.
 */
package com.ralrarel.scaan.viewModelHelpers.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;

import com.ralrarel.scaan.BR;
import com.ralrarel.scaan.R;
import com.ralrarel.scaan.viewModelHelpers.dialog.viewModel.DialogViewModelBase;

public class GenericDialog extends Dialog {

    private Activity context;
    private DialogViewModelBase dialogViewModel;
    private MediatorLiveData<DialogViewModelBase> liveData;

    public GenericDialog(@NonNull Activity context, DialogViewModelBase dialogViewModel, MediatorLiveData<DialogViewModelBase> lv) {
        super(context, R.style.Theme_Dialog);
        this.context = context;
        this.dialogViewModel = dialogViewModel;
        this.liveData = lv;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), dialogViewModel.layout, null, false);
        binding.setVariable(BR.viewModel, dialogViewModel);
        setContentView(binding.getRoot());
        // The observer is tied to the activity, so it stays registered after dismissal until the
        // activity is destroyed. The null check avoids unboxing a null Boolean.
        dialogViewModel.dismiss.observe((LifecycleOwner) context, t->{
            if(t != null && t){
                dismiss();
            }
        });
        this.setCancelable(dialogViewModel.isCancelable);
        this.setOnDismissListener(dialog -> {
            // Clearing the value stops a new observer from showing this dialog again;
            // DialogService ignores the null.
            liveData.setValue(null);
        });
    }
}
