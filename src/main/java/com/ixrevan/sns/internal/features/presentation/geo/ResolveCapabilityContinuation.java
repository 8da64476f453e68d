package com.ixrevan.sns.internal.features.presentation.geo;

import com.ixrevan.sns.internal.core.presentation.android.PermissionController2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for isPermissionGranted. On resume it re-enters with a null controller and
 * this object.
 */
public final class ResolveCapabilityContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ProofOfAddressGeoViewModel this$0;

    public ResolveCapabilityContinuation(ProofOfAddressGeoViewModel proofOfAddressGeoViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = proofOfAddressGeoViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark this call as resuming the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.isPermissionGranted((PermissionController2) null, (ContinuationImpl) this);
    }
}
