/*
 * Carries FingerprintCollector.retryWithBackoff's state across suspensions; besides result and
 * label it has fields named for a delay, an attempt limit, the current attempt and a retry
 * callback, which this class itself never reads.
 */
package com.ixrevan.sns.internal.features.domain.fisherman;

import kotlin.jvm.functions.Function1;

public final class FishermanRetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int label;
    public final FingerprintCollector collector;
    public long delayMillis;
    public int maxAttempts;
    public int attempt;
    public Function1 onRetry;

    public FishermanRetryContinuation(FingerprintCollector fingerprintCollector, kotlin.coroutines.jvm.internal.ContinuationImpl c) {
        super(c);
        this.collector = fingerprintCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Whatever retryWithBackoff returns, suspension marker included, is passed straight back
        // without any wrapping.
        return this.collector.retryWithBackoff(0, 0L, null, this);
    }
}
