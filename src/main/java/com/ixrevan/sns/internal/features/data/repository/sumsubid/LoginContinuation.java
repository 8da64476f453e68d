/*
 * Holds the suspended state of SumsubIdRepositoryImpl.confirmCode and restarts that method once
 * the awaited value arrives.
 */
package com.ixrevan.sns.internal.features.data.repository.sumsubid;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for SumsubIdRepositoryImpl.confirmCode.
 */
public final class LoginContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SumsubIdRepositoryImpl this$0;

    public LoginContinuation(SumsubIdRepositoryImpl idRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = idRepositoryImpl;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        // Sets the top bit of label on every resume and leaves its other bits as they were, so any
        // code reading label as a step number has to mask that bit off.
        this.label |= Integer.MIN_VALUE;
        // Re-enters confirmCode with null arguments and this frame, so after a suspension the
        // method has only this frame's fields to work from.
        return this.this$0.confirmCode(null, null, this);
    }
}
