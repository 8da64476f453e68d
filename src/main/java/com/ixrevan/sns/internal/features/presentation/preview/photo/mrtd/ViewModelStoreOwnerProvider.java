/*
 * Zero-argument function that returns the screen from the wrapped provider as a
 * ViewModelStoreOwner.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreOwnerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final MrtdFragmentProvider fragmentProvider;

    public ViewModelStoreOwnerProvider(MrtdFragmentProvider mrtdFragmentProvider) {
        super(0);
        // Stores the provider rather than its result, so the screen is fetched anew on each
        // invoke.
        this.fragmentProvider = mrtdFragmentProvider;
    }

    @Override
    public final Object invoke() {
        // The cast throws ClassCastException if the provided screen is not an ViewModelStoreOwner.
        return (ViewModelStoreOwner) this.fragmentProvider.invoke();
    }
}
