/*
 * Suspended state of ProofOfAddressGeoViewModel.trackLocationStarted. The L$ fields carry values
 * across suspension and label marks where to resume. invokeSuspend stores the result, sets the
 * high bit of flags and re-enters trackLocationStarted with this object.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

import com.ixrevan.sns.internal.core.analytics.AnalyticsEventBuilder;

import v9.d_2;

public final class ActionsContinuationAlt extends d_2 {
    public n9.q_2[] L$0;
    public AnalyticsEventBuilder L$1;
    public n9.q_2[] L$2;
    public String L$3;
    public int label;
    public Object result;
    public int flags;

    public ActionsContinuationAlt(d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark this call as resuming the suspended function.
        this.flags |= Integer.MIN_VALUE;
        return ProofOfAddressGeoViewModel.trackLocationStarted(null, this);
    }
}
