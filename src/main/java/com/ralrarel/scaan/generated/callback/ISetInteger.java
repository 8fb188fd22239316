/*
 * Forwards each setInteger value to a shared Listener together with the sourceId fixed at
 * construction, letting one listener handle many integer setters and branch on which one fired.
 */
package com.ralrarel.scaan.generated.callback;

public final class ISetInteger implements com.ralrarel.scaan.bindings.lambdaInterfaces.ISetInteger {
    // Event source and Listener.
    final Listener mListener;
    final int mSourceId;
    public ISetInteger(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    // implements ISetInteger

    @Override
    public void setInteger(int arg) {
        mListener._internalCallbackSetInteger(mSourceId, arg);
    }


    // Listener event interface.
    public interface Listener {
        void _internalCallbackSetInteger(int sourceId, int arg);
    }
}
