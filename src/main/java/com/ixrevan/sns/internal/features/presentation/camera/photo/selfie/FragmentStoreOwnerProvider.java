/*
 * Invokes a FragmentProvider and casts the fragment it returns to ViewModelStoreOwner, which gives
 * a zero-argument function that yields the store owner.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie;

import androidx.lifecycle.ViewModelStoreOwner;

public final class FragmentStoreOwnerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final FragmentProvider fragmentProvider;

    public FragmentStoreOwnerProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        // The cast throws ClassCastException if the fragment is not a store owner.
        return (ViewModelStoreOwner) this.fragmentProvider.invoke();
    }
}
