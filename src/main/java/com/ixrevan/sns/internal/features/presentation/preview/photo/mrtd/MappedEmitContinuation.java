package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import kotlin.coroutines.Continuation;

public final class MappedEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    public int label;

    public final BooleanEmitMapper collector;

    public MappedEmitContinuation(BooleanEmitMapper booleanEmitMapper, Continuation continuation) {
        super(continuation);
        this.collector = booleanEmitMapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Before emit is re-entered with this frame, label gets its sign bit set; the value passed
        // is false.
        this.label |= 0x80000000;
        return this.collector.emit(false, this);
    }
}
