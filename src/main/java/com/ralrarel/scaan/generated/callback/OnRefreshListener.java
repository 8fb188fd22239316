/*
 * Bridges SwipeRefreshLayout's refresh callback to a shared Listener and adds the sourceId stored
 * at construction. Because onRefresh carries no arguments, that number is the only data the
 * listener receives to tell one refresh source from another.
 */
package com.ralrarel.scaan.generated.callback;

// Extracted interface for androidx.swiperefreshlayout.widget.SwipeRefreshLayout

public final class OnRefreshListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    // Event source and Listener.
    final Listener mListener;
    final int mSourceId;
    public OnRefreshListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    // implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener

    @Override
    public void onRefresh() {
        mListener._internalCallbackOnRefresh(mSourceId);
    }


    // Listener event interface.
    public interface Listener {
        void _internalCallbackOnRefresh(int sourceId);
    }
}
