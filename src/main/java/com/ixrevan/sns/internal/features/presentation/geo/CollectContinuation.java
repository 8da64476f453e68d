/*
 * Suspended state for MappingCollector.emit. result holds the value passed on resume and label the
 * resume point. Resuming sets the high bit of label and calls emit again with a null value and
 * this continuation.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector this$0;

    public CollectContinuation(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark this call as resuming the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
