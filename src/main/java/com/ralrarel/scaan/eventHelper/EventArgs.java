/*
 * Wraps one argument of type T in a public, untyped Object field.
 */
package com.ralrarel.scaan.eventHelper;

public class EventArgs<T> {

    public Object eventArgs;

    public EventArgs(T arg) {
        this.eventArgs = arg;
    }
}
