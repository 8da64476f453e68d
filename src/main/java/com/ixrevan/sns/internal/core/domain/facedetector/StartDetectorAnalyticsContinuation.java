/*
 * A coroutine body launched by CompositeFaceDetector.start. It starts the head detector and, when
 * one is available, sends a FaceDetection analytics event naming it with start=1. It runs on the
 * detector's one-task dispatcher, so it never overlaps the stop body launched there.
 */
package com.ixrevan.sns.internal.core.domain.facedetector;

import kotlin.Unit;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.ixrevan.sns.internal.core.analytics.AnalyticsEventBuilder;
import com.ixrevan.sns.internal.core.analytics.PrimaryAction;
import com.ixrevan.sns.internal.core.analytics.PrimaryActionState;

import kotlin.collections.MapsKt;

public final class StartDetectorAnalyticsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CompositeFaceDetector this$0;

    public StartDetectorAnalyticsContinuation(CompositeFaceDetector compositeFaceDetector, Continuation continuation) {
        super(2, continuation);
        this.this$0 = compositeFaceDetector;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StartDetectorAnalyticsContinuation(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds the instance directly rather than through create; the result is the same, since
        // create also passes only the detector and continuation.
        return new StartDetectorAnalyticsContinuation(this.this$0, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows a failed resume result before any detector work.
        ResultKt.throwOnFailure(obj);
        // The head is started here if it isn't already; if its start throws, it is removed, null
        // comes back and no event is sent.
        FaceDetector currentDetector = this.this$0.getCurrentDetector();
        if (currentDetector != null) {
            AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEventBuilder().withAction(PrimaryAction.FaceDetection);
            analyticsEventBuilder.getSegments().add(PrimaryActionState.Completed);
            // start=1 marks the first pick, while the fallback in detect sends switch=1 with the
            // same action and segment.
            analyticsEventBuilder.setParams(MapsKt.<String, Object>mapOf(new Pair<String, Object>("detector", currentDetector.getName()), new Pair<String, Object>("start", 1)));
            analyticsEventBuilder.send(false);
        }
        return Unit.INSTANCE;
    }
}
