package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

/**
 * Supplies the CreationExtras for a ViewModel lookup. It reads the lazily resolved owner and falls
 * back to empty extras when the owner cannot provide defaults.
 */
public final class CreationExtrasProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final kotlin.Lazy fragment;

    public CreationExtrasProvider(kotlin.Lazy lazy) {
        super(0);
        this.fragment = lazy;
    }

    @Override
    public final Object invoke() {
        // Forces the Lazy at this point, so the owner is resolved only when the extras are first
        // asked for.
        androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) this.fragment.getValue();
        androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
        // Owners that do not implement HasDefaultViewModelProviderFactory get CreationExtras.Empty
        // instead of null.
        return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
    }
}
