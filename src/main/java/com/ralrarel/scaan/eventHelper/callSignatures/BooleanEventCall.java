/*
 * Callback shape BooleanEvent invokes with a raised or replayed value.
 */
package com.ralrarel.scaan.eventHelper.callSignatures;

public interface BooleanEventCall {
    void EventCall(boolean args);
}
