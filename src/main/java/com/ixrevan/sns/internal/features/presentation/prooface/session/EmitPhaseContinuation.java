/*
 * Coroutine frame for LivenessSessionHandler2.emitPhase, whose phase field keeps a LivenessSession
 * across the suspension. invokeSuspend records the resume value and re-enters emitPhase with this
 * frame flagged as resuming.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitPhaseContinuation extends ContinuationImpl {
    public final LivenessSessionHandler2 handler;
    public LivenessSession phase;
    public Object result;
    public int label;

    public EmitPhaseContinuation(LivenessSessionHandler2 livenessSessionHandler, ContinuationImpl completion) {
        super(completion);
        this.handler = livenessSessionHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.handler.emitPhase((LivenessSession) null, this);
    }
}
