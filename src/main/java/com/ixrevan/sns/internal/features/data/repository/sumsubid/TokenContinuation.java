/*
 * Each resume stores the delivered value in result and sets the top bit of label. It then
 * re-enters authByEmail with a null first argument and this frame, returning whatever that call
 * gives back, including the suspension marker.
 */
package com.ixrevan.sns.internal.features.data.repository.sumsubid;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for SumsubIdRepositoryImpl.authByEmail. The token field is kept across suspension.
 */
public final class TokenContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SumsubIdRepositoryImpl this$0;
    /**
     * Nothing in this class writes token; only the method being resumed can set or read it.
     */
    public String token;

    public TokenContinuation(SumsubIdRepositoryImpl idRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = idRepositoryImpl;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.authByEmail(null, this);
    }
}
