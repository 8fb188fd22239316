/*
 * Turns a View click into a call on a shared Listener. It passes the clicked View and the sourceId
 * fixed at construction, so one listener can route clicks from many views by that number.
 */
package com.ralrarel.scaan.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    // Event source and Listener.
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    // implements android.view.View.OnClickListener

    @Override
    public void onClick(android.view.View arg) {
        mListener._internalCallbackOnClick(mSourceId, arg);
    }


    // Listener event interface.
    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View arg);
    }
}
