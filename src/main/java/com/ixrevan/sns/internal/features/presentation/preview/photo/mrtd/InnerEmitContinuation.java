/*
 * Suspension frame for a ScreenStateMapCollector emit call. It keeps the resumed result and a
 * label, and resumption re-enters that collector's emit with this same frame.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import kotlin.coroutines.Continuation;

public final class InnerEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    public int label;

    public final ScreenStateMapCollector collector;

    public InnerEmitContinuation(ScreenStateMapCollector screenStateMapCollector, Continuation continuation) {
        super(continuation);
        this.collector = screenStateMapCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set before emit is called again with this frame, and null is
        // passed as the element.
        this.label |= 0x80000000;
        return this.collector.emit(null, this);
    }
}
