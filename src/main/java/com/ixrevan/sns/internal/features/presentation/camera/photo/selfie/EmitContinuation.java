/*
 * Holds the paused state of SelfieTitleCollector.emit, namely the value it resumed with and its
 * label, so emit can continue from that point.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SelfieTitleCollector this$0;

    public EmitContinuation(SelfieTitleCollector selfieTitleCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = selfieTitleCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call so emit continues from its saved state.
        this.label |= Integer.MIN_VALUE;
        // Re-enters emit with this continuation as its state; the value argument is null on
        // resume.
        return this.this$0.emit(null, this);
    }
}
