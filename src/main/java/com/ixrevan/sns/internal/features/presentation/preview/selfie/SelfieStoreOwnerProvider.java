package com.ixrevan.sns.internal.features.presentation.preview.selfie;

import E9.t_2;

import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Exposes the fragment from SelfieFlowProvider as a ViewModelStoreOwner; the cast throws
 * ClassCastException if it is not one.
 */
public final class SelfieStoreOwnerProvider extends t_2 implements D9.a_2 {

    public final SelfieFlowProvider ownerProducer;

    public SelfieStoreOwnerProvider(SelfieFlowProvider selfieFlowProvider) {
        super(0);
        this.ownerProducer = selfieFlowProvider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.ownerProducer.invoke();
    }
}
