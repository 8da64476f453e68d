/*
 * Keeps the suspended state of LocationSource.awaitLocation so the call can be entered again on
 * resumption, always with LocationSource.FRESHNESS_MILLIS as its freshness.
 */
package com.ixrevan.sns.internal.core.presentation.android.location;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LocationResumeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LocationSource state;

    public LocationResumeContinuation(LocationSource state, ContinuationImpl continuation) {
        super(continuation);
        this.state = state;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit in label marks this call as a resumption rather than a first call.
        this.label |= Integer.MIN_VALUE;
        return this.state.awaitLocation(LocationSource.FRESHNESS_MILLIS, this);
    }
}
