// Stand-in for Play services' PendingResult (com.google.android.gms.common.api) and its
// ResultCallback: the result is ready when made, and the callback gets it on the main thread's
// next turn, as with the real one.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<R> {
    public interface ResultCallback<R> { void onResult(R result); }

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
    }
}
