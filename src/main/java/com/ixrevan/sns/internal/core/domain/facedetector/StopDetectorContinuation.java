/*
 * A coroutine body launched by CompositeFaceDetector.stop that stops the head detector on the
 * one-task dispatcher, after the running flag has already been cleared.
 */
package com.ixrevan.sns.internal.core.domain.facedetector;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StopDetectorContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CompositeFaceDetector this$0;

    public StopDetectorContinuation(CompositeFaceDetector compositeFaceDetector, Continuation continuation) {
        super(2, continuation);
        this.this$0 = compositeFaceDetector;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StopDetectorContinuation(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a new instance directly; it carries only the detector reference, so this matches
        // going through create.
        return new StopDetectorContinuation(this.this$0, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // Stops without removing, so a later start brings the same detector back; an error from
        // stop is logged inside stopCurrentDetector and the coroutine still completes normally.
        this.this$0.stopCurrentDetector();
        return Unit.INSTANCE;
    }
}
