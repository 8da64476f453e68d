package com.ixrevan.sns.internal.features.presentation.camera.photo;

import kotlin.coroutines.Continuation;

/**
 * Resumes ContentMapper.emit with a null value and this continuation, after setting the sign bit
 * of label.
 */
public final class MappedFlowContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;

    public int label;
    public final ContentMapper collector;

    public MappedFlowContinuation(ContentMapper contentMapper, Continuation continuation) {
        super(continuation);
        this.collector = contentMapper;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
