/*
 * Resume state for ItemCollector.emit: invokeSuspend saves the incoming value, sets the sign bit
 * of label and calls emit with a null value and this object, returning whatever emit returns.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo;

import kotlin.coroutines.Continuation;

public final class FlowEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;

    public int label;
    public final ItemCollector collector;

    public FlowEmitContinuation(ItemCollector itemCollector, Continuation continuation) {
        super(continuation);
        this.collector = itemCollector;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
