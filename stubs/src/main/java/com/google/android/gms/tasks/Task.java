// Stand-in for Play services' Task (com.google.android.gms.tasks.Task) with its listener types:
// the stand-in's work is done by the time the Task is made, so it holds a result or a failure and
// calls each listener added on the main thread's next turn, as the real one does by default.
// A listener tied to an activity is dropped once that activity is destroyed.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {
    public interface OnCompleteListener<TResult> { void onComplete(Task<TResult> task); }
    public interface OnSuccessListener<TResult> { void onSuccess(TResult result); }
    public interface OnFailureListener { void onFailure(Exception e); }
    public interface OnCanceledListener { void onCanceled(); }

    private final TResult result;
    private final Exception exception;

    public Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public TResult getResult() {
        if (exception != null) throw new IllegalStateException(exception);
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        post(null, () -> listener.onComplete(this));
        return this;
    }

    public Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener) {
        if (isSuccessful()) post(activity, () -> listener.onSuccess(result));
        return this;
    }

    public Task<TResult> addOnFailureListener(Activity activity, OnFailureListener listener) {
        if (!isSuccessful()) post(activity, () -> listener.onFailure(exception));
        return this;
    }

    /** A finished Task is never cancelled, so this listener is never called. */
    public Task<TResult> addOnCanceledListener(OnCanceledListener listener) {
        return this;
    }

    private static void post(Activity activity, Runnable call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity == null || !activity.isDestroyed()) call.run();
        });
    }
}
