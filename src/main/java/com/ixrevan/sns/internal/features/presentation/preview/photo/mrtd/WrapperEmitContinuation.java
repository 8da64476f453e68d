/*
 * Suspension frame for a ScreenStateFilterCollector emit call. It keeps the resumed result and a
 * label, and resumption calls that collector's emit again with this frame.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import kotlin.coroutines.Continuation;

public final class WrapperEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    public int label;

    public final ScreenStateFilterCollector collector;

    public WrapperEmitContinuation(ScreenStateFilterCollector screenStateFilterCollector, Continuation continuation) {
        super(continuation);
        this.collector = screenStateFilterCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set before emit is re-entered with this frame, and null is
        // passed as the element.
        this.label |= 0x80000000;
        return this.collector.emit(null, this);
    }
}
