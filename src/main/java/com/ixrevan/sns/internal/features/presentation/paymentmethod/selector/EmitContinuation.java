/*
 * Holds the suspended state of FilteringCollector.emit, the resumed value and a label, and
 * re-enters emit with itself when resumed.
 */
package com.ixrevan.sns.internal.features.presentation.paymentmethod.selector;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    public int label;
    public final FilteringCollector collector;

    public EmitContinuation(FilteringCollector filteringCollector, Continuation continuation) {
        super(continuation);
        this.collector = filteringCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before re-entering and leaves the lower bits intact.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
