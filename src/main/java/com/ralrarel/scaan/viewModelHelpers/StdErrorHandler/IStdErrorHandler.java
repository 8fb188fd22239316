/*
 * Interface fields are implicitly static, so every implementer shares one error LiveData.
 */
package com.ralrarel.scaan.viewModelHelpers.StdErrorHandler;

import androidx.lifecycle.MediatorLiveData;

import com.ralrarel.scaan.Repository.UIError;

public interface IStdErrorHandler {
    MediatorLiveData<UIError> errorCode =new MediatorLiveData<>();

}
