/*
 * Coroutine frame for LivenessSessionHandler2.runSession that holds a SuccessState across the
 * suspension. On resume it records the result, marks label with the sign bit and re-enters
 * runSession with itself.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RunSessionContinuation extends ContinuationImpl {
    public final LivenessSessionHandler2 handler;
    public SuccessState successState;
    public Object result;
    public int label;

    public RunSessionContinuation(LivenessSessionHandler2 livenessSessionHandler, Continuation continuation) {
        super(continuation);
        this.handler = livenessSessionHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.handler.runSession(this);
    }
}
