/*
 * Resumes FingerprintCollector.collectFingerprint by storing the resumed value, setting label's
 * sign bit and returning whatever that call gives back, without wrapping it.
 */
package com.ixrevan.sns.internal.features.domain.fisherman;

public final class FishermanStartContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int label;
    public final FingerprintCollector collector;
    public String stepName;

    public FishermanStartContinuation(FingerprintCollector fingerprintCollector, kotlin.coroutines.jvm.internal.ContinuationImpl c) {
        super(c);
        this.collector = fingerprintCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // A null first argument is passed, and this object carries the stored result and label
        // into the call.
        return this.collector.collectFingerprint(null, this);
    }
}
