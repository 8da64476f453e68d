/*
 * Resumes FingerprintCollector.refreshConfig by recording the resumed value and label's sign bit,
 * then returning that call's result unchanged.
 */
package com.ixrevan.sns.internal.features.domain.fisherman;

public final class FishermanStatusContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int label;
    public final FingerprintCollector collector;
    public String stepName;

    public FishermanStatusContinuation(FingerprintCollector fingerprintCollector, kotlin.coroutines.jvm.internal.ContinuationImpl c) {
        super(c);
        this.collector = fingerprintCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // refreshConfig receives null and this continuation, and its return value, suspension
        // marker included, goes straight back.
        return this.collector.refreshConfig(null, this);
    }
}
