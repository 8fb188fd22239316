/*
 * A generic registry of per-caller callbacks: each caller key maps to a list, duplicates are
 * skipped, unregister removes the caller's whole list, and raiseEvent hands the argument to every
 * callback in map order. No value is kept between raises.
 */
package com.ralrarel.scaan.eventHelper;

import com.ralrarel.scaan.eventHelper.callSignatures.EventArgsCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Event<T> {

    private HashMap<Object, ArrayList<EventArgsCall<T>>> subscribers = new HashMap<Object, ArrayList<EventArgsCall<T>>>();

    public void register(Object caller, EventArgsCall<T> call) {
        ArrayList<EventArgsCall<T>> calls = subscribers.get(caller);
        if (calls == null) {
            calls = new ArrayList<EventArgsCall<T>>();
            calls.add(call);
            subscribers.put(caller, calls);
        } else {
            // indexOf uses equals, so the same callback instance registered twice is kept once.
            if (calls.indexOf(call) == -1) {
                calls.add(call);
            }
        }
    }

    public void unregister(Object caller) {
        subscribers.remove(caller);
    }

    public void raiseEvent(T args) {
        for (Map.Entry<Object, ArrayList<EventArgsCall<T>>> entry : subscribers.entrySet()) {
            if (entry.getKey() != null) {
                for (EventArgsCall<T> call : entry.getValue()) {
                    call.EventCall(args);
                }
            }
        }
    }

}
