/*
 * Suspension state for SelectionTextMapper.emit. Besides the result and state label, it holds a
 * collector and an int kept across suspension. On resume it re-enters emit with 0 and this
 * continuation.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker;

import kotlin.coroutines.Continuation;

public final class FilterEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public kotlinx.coroutines.flow.FlowCollector collector;
    public int savedIndex;

    public final SelectionTextMapper mapper;

    public FilterEmitContinuation(SelectionTextMapper selectionTextMapper, Continuation continuation) {
        super(continuation);
        this.mapper = selectionTextMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the continuation as being resumed.
        this.label |= 0x80000000;
        return this.mapper.emit(0, this);
    }
}
