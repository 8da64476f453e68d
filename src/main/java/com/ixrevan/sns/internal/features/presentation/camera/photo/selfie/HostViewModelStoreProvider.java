/*
 * Resolves the lazily held owner and returns its ViewModelStore, the store that holds the host's
 * view models.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie;


public final class HostViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.Lazy $fragment$delegate;

    public HostViewModelStoreProvider(kotlin.Lazy lazy) {
        super(0);
        this.$fragment$delegate = lazy;
    }

    @Override
    public final Object invoke() {
        // The Lazy is first read on invocation, so the owner is created only when the store is
        // needed.
        return ((androidx.lifecycle.ViewModelStoreOwner) this.$fragment$delegate.getValue()).getViewModelStore();
    }
}
