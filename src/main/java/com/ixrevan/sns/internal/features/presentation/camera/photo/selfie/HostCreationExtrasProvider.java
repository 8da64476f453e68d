/*
 * Supplies creation extras for the host view model: it resolves the lazily held owner and uses
 * that owner's default extras.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

public final class HostCreationExtrasProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.Lazy $fragment$delegate;

    public HostCreationExtrasProvider(kotlin.Lazy lazy) {
        super(0);
        this.$fragment$delegate = lazy;
    }

    @Override
    public final Object invoke() {
        // Reading the Lazy here defers creating the owner until the extras are first requested.
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.$fragment$delegate.getValue());
        HasDefaultViewModelProviderFactory factory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        // If the owner has no default factory, the empty extras are returned, so the result is
        // never null.
        return factory != null ? factory.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
    }
}
