/*
 * Suspended state for ProofOfAddressGeoViewModel.requestLocation. L$0 keeps a view model reference
 * across suspension and label the resume point. On resume invokeSuspend stores the result, sets
 * the high bit of label and calls requestLocation with this continuation.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

import com.ixrevan.sns.core.presentation.base.BaseViewModel2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShareContinuation extends ContinuationImpl {
    public BaseViewModel2 L$0;
    public Object result;
    public int label;
    public final ProofOfAddressGeoViewModel this$0;

    public ShareContinuation(ProofOfAddressGeoViewModel proofOfAddressGeoViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = proofOfAddressGeoViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark this call as resuming the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.requestLocation(this);
    }
}
