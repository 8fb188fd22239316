/*
 * Turns error and message requests into UIError values and posts them on the shared error
 * LiveData, each tagged with how it should be shown.
 */
package com.ralrarel.scaan.viewModelHelpers.StdErrorHandler;

import com.ralrarel.scaan.Repository.DisplayType;
import com.ralrarel.scaan.Repository.UIError;

public class StdErrorHandler {

    private IStdErrorHandler viewModel;

    /**
     * errorCode is static, so every handler posts to the same stream whichever implementer it is
     * given.
     */
    public StdErrorHandler(IStdErrorHandler viewModel){
        this.viewModel =  viewModel;
    }

    /**
     * postValue works from any thread, but if several values are posted before the main thread
     * runs, observers see only the last one.
     */
    public void displayNetworkError(int statusCode){
        viewModel.errorCode.postValue(UIError.status(statusCode));
    }

    public void displayException(Throwable t){
        viewModel.errorCode.postValue(UIError.exception(t));
    }
    public void displaySnackBarError(String message){
        viewModel.errorCode.postValue(UIError.custom(DisplayType.SNACKBAR,message));
    }
    public void displaySnackBarInfo(String message){
        viewModel.errorCode.postValue(UIError.custom(DisplayType.SNACKBAR_POSITIVE,message));
    }
    public void displayToast(String message){
        viewModel.errorCode.postValue(UIError.custom(DisplayType.TOAST,message));
    }
    public void displayDialog(String message){
        viewModel.errorCode.postValue(UIError.custom(DisplayType.DIALOG,message));
    }
}
