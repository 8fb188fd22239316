package com.ralrarel.scaan.viewModelHelpers.dialog.viewModel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

public class DialogViewModelBase extends ViewModel {
    /**
     * Defaults to false, so dialogs can't be cancelled unless a subclass sets this.
     */
    public boolean isCancelable = false;
    /**
     * Holds false while the dialog is shown.
     */
    public MediatorLiveData<Boolean> dismiss = new MediatorLiveData<>();  // set to true when dialog must be dismissed
    /**
     * Stays 0 until a subclass assigns a layout resource.
     */
    public int layout;
}
