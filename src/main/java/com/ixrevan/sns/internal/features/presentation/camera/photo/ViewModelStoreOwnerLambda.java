/*
 * Adapts a ProviderLambda into a supplier of a ViewModelStoreOwner: each invoke calls the provider
 * again and returns its CameraFragment cast to that type.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo;

public final class ViewModelStoreOwnerLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ProviderLambda ownerProvider;

    public ViewModelStoreOwnerLambda(ProviderLambda providerLambda) {
        super(0);
        this.ownerProvider = providerLambda;
    }

    /**
     * Throws ClassCastException if the provider's value is not an androidx.lifecycle.ViewModelStoreOwner.
     */
    @Override
    public final Object invoke() {
        return (androidx.lifecycle.ViewModelStoreOwner) this.ownerProvider.invoke();
    }
}
