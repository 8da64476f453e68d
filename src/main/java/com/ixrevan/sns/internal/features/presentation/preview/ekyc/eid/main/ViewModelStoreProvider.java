/*
 * Zero-argument function that returns the ViewModelStore of a lazily resolved owner.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final kotlin.Lazy fragment;

    public ViewModelStoreProvider(kotlin.Lazy lazy) {
        super(0);
        this.fragment = lazy;
    }

    @Override
    public final Object invoke() {
        // Forces the Lazy when called and expects it to yield a ViewModelStoreOwner; any other
        // value fails the cast.
        return ((ViewModelStoreOwner) this.fragment.getValue()).getViewModelStore();
    }
}
