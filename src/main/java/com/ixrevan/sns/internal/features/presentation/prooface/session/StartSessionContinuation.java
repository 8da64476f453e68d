/*
 * Coroutine frame for LivenessSessionHandler2.startSession, whose savedState field holds a value
 * across the suspension. On resume it stores the result, flags itself and calls startSession again
 * with this frame.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartSessionContinuation extends ContinuationImpl {
    public final LivenessSessionHandler2 handler;
    public Object savedState;
    public Object result;
    public int label;

    public StartSessionContinuation(LivenessSessionHandler2 livenessSessionHandler, ContinuationImpl completion) {
        super(completion);
        this.handler = livenessSessionHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.handler.startSession(this);
    }
}
