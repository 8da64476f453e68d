package com.ixrevan.sns.internal.features.presentation.geo;

import com.ixrevan.sns.internal.core.analytics.AnalyticsEventBuilder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Unlike most continuations here, the resume bit goes into flags, and label is left untouched.
 */
public final class ActionsContinuation extends ContinuationImpl {
    public kotlin.Pair[] L$0;
    public AnalyticsEventBuilder L$1;
    public kotlin.Pair[] L$2;
    public String L$3;
    public int label;
    public Object result;
    public int flags;

    public ActionsContinuation(ContinuationImpl continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark this call as resuming the suspended function.
        this.flags |= Integer.MIN_VALUE;
        // The frame keeps no view model, so re-entry names none for trackLocationFailed.
        return ((ProofOfAddressGeoViewModel) null).trackLocationFailed(this);
    }
}
