package com.ixrevan.sns.internal.features.presentation.preview.ekyc;

import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Function0 that returns the fragment from ParentFragmentProvider as a ViewModelStoreOwner. The
 * cast fails if that object is not one.
 */
public final class ViewModelStoreOwnerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ParentFragmentProvider fragmentProvider;

    public ViewModelStoreOwnerProvider(ParentFragmentProvider parentFragmentProvider) {
        super(0);
        this.fragmentProvider = parentFragmentProvider;
    }

    @Override
    public final Object invoke() {
        // The provider is called on each invoke, not cached here.
        return (ViewModelStoreOwner) this.fragmentProvider.invoke();
    }
}
