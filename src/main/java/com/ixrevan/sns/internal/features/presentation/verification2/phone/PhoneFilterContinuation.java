/*
 * Holds resume state for a suspended PhoneFilter.emit call: invokeSuspend records the result and
 * re-enters emit with itself.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.phone;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PhoneFilterContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PhoneFilter collector;

    public PhoneFilterContinuation(PhoneFilter phoneFilter, Continuation continuation) {
        super(continuation);
        this.collector = phoneFilter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the label as a resumption, so emit continues from its saved state.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
