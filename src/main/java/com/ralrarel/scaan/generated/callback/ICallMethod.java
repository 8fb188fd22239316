/*
 * Turns a no-argument callMethod into a call on a shared Listener, tagged with the sourceId fixed
 * at construction, so one listener can serve many sources and tell them apart by number.
 */
package com.ralrarel.scaan.generated.callback;

public final class ICallMethod implements com.ralrarel.scaan.bindings.lambdaInterfaces.ICallMethod {
    // Event source and Listener.
    final Listener mListener;
    final int mSourceId;
    public ICallMethod(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    // implements ICallMethod

    @Override
    public void callMethod() {
        mListener._internalCallbackCallMethod(mSourceId);
    }


    // Listener event interface.
    public interface Listener {
        void _internalCallbackCallMethod(int sourceId);
    }
}
