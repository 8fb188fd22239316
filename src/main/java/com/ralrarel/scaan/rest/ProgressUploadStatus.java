package com.ralrarel.scaan.rest;

import retrofit2.Call;

/**
 * Adds the per-chunk byte counts from ProgressRequestBody to a running total and turns it into a
 * whole percentage of the size given to initUpload. It also keeps the Retrofit call so
 * cancelUpload can stop it.
 */
public abstract class ProgressUploadStatus implements ProgressRequestBody.UploadCallbacks {

    private Call<?> callAction;

    public void onProgressNotification(int percentage) {
    }

    public void uploadStarting(int percentage) {
    }

    public void uploadStopped() {
    }

    private boolean uploadCancelled = false;

    private long totalSize = 0;
    private long alreadyUploaded = 0;

    /**
     * Call this before uploading starts, because the percentage divides by the size set here.
     */
    public void initUpload(int size, int uploaded) {
        totalSize = size;
        alreadyUploaded = uploaded;
        uploadStarting(getPercentage());
    }

    @Override
    public void onProgressUpdate(int updatePercent) {
        alreadyUploaded += updatePercent;
        onProgressNotification(getPercentage());
    }

    private int getPercentage() {
        // Uploading 1024 of 4096 bytes gives 25. A size of 0 makes the float division give NaN
        // (cast to 0) or infinity (cast to Integer.MAX_VALUE).
        float percentage = ((float) alreadyUploaded / (float) totalSize) * 100;
        return (int) percentage;
    }

    public void setCallAction(Call<?> callAction) {
        this.callAction = callAction;
    }

    public void cancelUpload() {
        // The flag is set even when no call is attached.
        uploadCancelled = true;
        if (callAction != null)
            callAction.cancel();
    }

    public boolean getUploadCancelled() {
        return uploadCancelled;
    }
}
