/*
 * A Kotlin ContinuationImpl for MrtdVerifier.verifyAndSend. It records the resumed value, sets the
 * sign bit of label and calls verifyAndSend with a null argument and this object, returning its
 * result.
 */
package com.ixrevan.sns.internal.features.domain.mrtd;

public final class MrtdStartContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final MrtdVerifier this$0;

    public MrtdStartContinuation(MrtdVerifier mrtdVerifier, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = mrtdVerifier;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        final MrtdVerifier mrtdVerifier = this.this$0;
        return mrtdVerifier.verifyAndSend(null, this);
    }
}
