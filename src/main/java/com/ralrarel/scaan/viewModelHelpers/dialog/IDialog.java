/*
 * Interface fields are static, so every implementer shares this one dialog LiveData.
 */
package com.ralrarel.scaan.viewModelHelpers.dialog;

import androidx.lifecycle.MediatorLiveData;

import com.ralrarel.scaan.viewModelHelpers.dialog.viewModel.DialogViewModelBase;

public interface IDialog {
   MediatorLiveData<DialogViewModelBase> dialogViewModel = new MediatorLiveData<>();
}
