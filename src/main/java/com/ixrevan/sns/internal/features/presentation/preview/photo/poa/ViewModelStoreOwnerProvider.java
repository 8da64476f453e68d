package com.ixrevan.sns.internal.features.presentation.preview.photo.poa;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreOwnerProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public final FragmentProvider fragmentProvider;

    public ViewModelStoreOwnerProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        // Returns the fragment from fragmentProvider, cast to ViewModelStoreOwner. The cast throws
        // if the fragment does not implement it.
        return (ViewModelStoreOwner) this.fragmentProvider.invoke();
    }
}
