/*
 * Keeps the suspended state of ScreenMappingCollector.emit so that call can be resumed. result
 * stores the value the coroutine resumes with, label the state-machine position, and invokeSuspend
 * re-enters emit with this object as continuation.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LocationEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ScreenMappingCollector this$0;

    public LocationEmitContinuation(ScreenMappingCollector screenMappingCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = screenMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
