/*
 * Coroutine frame for LivenessSessionHandler2.initLivenessSession, whose initData field holds a
 * LivenessSessionHandler across the suspension point. On resume the frame stores the result, flags
 * itself and calls initLivenessSession with itself to continue.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InitLivenessSessionContinuation extends ContinuationImpl {
    public final LivenessSessionHandler2 handler;
    public LivenessSessionHandler initData;
    public Object result;
    public int label;

    public InitLivenessSessionContinuation(LivenessSessionHandler2 livenessSessionHandler, ContinuationImpl completion) {
        super(completion);
        this.handler = livenessSessionHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.handler.initLivenessSession(this);
    }
}
