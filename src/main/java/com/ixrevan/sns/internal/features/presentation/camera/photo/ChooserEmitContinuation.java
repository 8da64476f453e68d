/*
 * Resume state for ChooserCollector.emit: invokeSuspend records the resume value in L$0, sets the
 * top bit of label, and calls emit again with null and this continuation.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public final class ChooserEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public int label;
    /**
     * Starts null, and nothing in this class assigns it.
     */
    public kotlinx.coroutines.flow.FlowCollector collector;
    public final ChooserCollector this$0;

    public ChooserEmitContinuation(ChooserCollector chooserCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = chooserCollector;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.L$0 = obj;
        // Setting Integer.MIN_VALUE keeps the lower bits of label intact.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
