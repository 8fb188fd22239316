/*
 * Keeps per-caller lists of boolean callbacks and calls them when an event is raised. A caller
 * registers callbacks under itself as the key and drops all of them at once with unregister.
 * raiseEventSticky stores the value so that callbacks registered later get it immediately, while
 * raiseEvent clears the stored value before firing.
 */
package com.ralrarel.scaan.eventHelper;

import com.ralrarel.scaan.eventHelper.callSignatures.BooleanEventCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BooleanEvent {

    /**
     * Null means no sticky value is held; only raiseEventSticky sets it.
     */
    private Boolean lastEvent;

    private HashMap<Object, ArrayList<BooleanEventCall>> subscribers = new HashMap<Object, ArrayList<BooleanEventCall>>();

    public void register(Object caller, BooleanEventCall call) {
        ArrayList<BooleanEventCall> calls = subscribers.get(caller);
        if (calls == null) {
            calls = new ArrayList<BooleanEventCall>();
            calls.add(call);
            subscribers.put(caller, calls);
            if (lastEvent != null) {
                call.EventCall(lastEvent);
            }
        } else {
            if (calls.indexOf(call) == -1) {
                // The stored value is replayed only to a newly added callback; a duplicate
                // registration gets nothing.
                if (lastEvent != null) {
                    call.EventCall(lastEvent);
                }
                calls.add(call);
            }
        }
    }

    public void unregister(Object caller) {
        subscribers.remove(caller);
    }


    public void raiseEvent(boolean args) {
        // Clearing first means callbacks registered after this call receive no replay.
        this.lastEvent = null;
        fireEvent(args);
    }

    public boolean lastStickyEvent() {
        // Null reads as false, so no stored value and a stored false give the same answer.
        return lastEvent != null && lastEvent;
    }

    public void raiseEventSticky(boolean args) {
        this.lastEvent = args;
        fireEvent(args);
    }

    private  void fireEvent(boolean args) {
        for (Map.Entry<Object, ArrayList<BooleanEventCall>> entry : subscribers.entrySet()) {
            if (entry.getKey() != null) {
                for (BooleanEventCall call : entry.getValue()) {
                    call.EventCall(args);
                }
            }
        }
    }

}
