/*
 * Continuation used when ListMappingCollector.emit suspends. It stores the resumed result and
 * label, then calls emit again with itself so that the suspended emit can continue.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ListMappingCollector collector;

    public FlowEmitContinuation(ListMappingCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as the resumption of a suspended emit
        // rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
