/*
 * Continuation for StatusFetcher.fetchStatus: invokeSuspend stores the resumed result, sets the
 * top bit of label, and calls fetchStatus again with itself.
 */
package com.ixrevan.sns.internal.features.presentation.restrictions;

public final class RestrictionsFetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final StatusFetcher this$0;

    public RestrictionsFetchContinuation(StatusFetcher statusFetcher, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = statusFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchStatus(this);
    }
}
