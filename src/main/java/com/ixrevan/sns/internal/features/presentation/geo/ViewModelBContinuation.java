/*
 * Keeps the suspended state of ProofOfAddressGeoViewModel.sendAddress so that call can be resumed.
 * L$0 is a slot for a view model reference, result stores the resumed value, and invokeSuspend
 * re-enters sendAddress with this object.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelBContinuation extends ContinuationImpl {
    public ProofOfAddressGeoViewModel L$0;
    public Object result;
    public int label;
    public final ProofOfAddressGeoViewModel this$0;

    public ViewModelBContinuation(ProofOfAddressGeoViewModel proofOfAddressGeoViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = proofOfAddressGeoViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendAddress(this);
    }
}
