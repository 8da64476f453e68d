/*
 * Zero-argument function that returns the ViewModelStore of a lazily supplied owner.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

public final class ViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final kotlin.Lazy ownerLazy;

    public ViewModelStoreProvider(kotlin.Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        // The Lazy resolves the owner on first use. Each call then returns that owner's store, and
        // the cast fails if the owner is not a ViewModelStoreOwner.
        return ((androidx.lifecycle.ViewModelStoreOwner) this.ownerLazy.getValue()).getViewModelStore();
    }
}
