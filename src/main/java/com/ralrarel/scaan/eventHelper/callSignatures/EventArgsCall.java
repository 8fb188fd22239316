/*
 * Callback shape Event invokes with each raiseEvent argument.
 */
package com.ralrarel.scaan.eventHelper.callSignatures;

public interface EventArgsCall<T> {
    void EventCall(T args);
}
