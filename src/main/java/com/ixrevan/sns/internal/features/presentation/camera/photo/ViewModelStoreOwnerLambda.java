package com.ixrevan.sns.internal.features.presentation.camera.photo;

public final class ViewModelStoreOwnerLambda extends E9.t_2 implements D9.a_2 {
    public final ProviderLambda ownerProvider;

    public ViewModelStoreOwnerLambda(ProviderLambda providerLambda) {
        super(0);
        this.ownerProvider = providerLambda;
    }

    /**
     * Throws ClassCastException if the provider's value is not an androidx.lifecycle.h0_2.
     */
    @Override
    public final Object invoke() {
        return (androidx.lifecycle.h0_2) this.ownerProvider.invoke();
    }
}
