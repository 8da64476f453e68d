/*
 * Holds the suspend state of ProofOfAddressViewModel.onPrepare; on resumption invokeSuspend stores
 * the incoming result, flags label, and calls onPrepare again with this continuation so it
 * continues from the saved label.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.poa;

public final class PrepareContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ProofOfAddressViewModel owner;

    public PrepareContinuation(ProofOfAddressViewModel proofOfAddressViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = proofOfAddressViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.onPrepare(this);
    }
}
