/*
 * Zero-argument function that gets the fragment from a FragmentProvider and returns it cast to
 * ViewModelStoreOwner; the cast throws ClassCastException if the result is not a store owner.
 */
package com.ixrevan.sns.internal.features.presentation.paymentmethod.selector;

import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreOwnerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final FragmentProvider fragmentProvider;

    public ViewModelStoreOwnerProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.fragmentProvider.invoke();
    }
}
