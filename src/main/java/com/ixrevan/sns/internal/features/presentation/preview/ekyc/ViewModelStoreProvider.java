/*
 * Function0 that returns the ViewModelStore of a lazily resolved owner.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc;

import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.Lazy owner;

    public ViewModelStoreProvider(kotlin.Lazy lazy) {
        super(0);
        this.owner = lazy;
    }

    @Override
    public final Object invoke() {
        // The Lazy is forced on the first call, and a null owner fails here.
        return ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
    }
}
