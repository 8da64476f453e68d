/*
 * Returns the ViewModelStore of the owner held in a Lazy; the owner is resolved the first time
 * this function is invoked.
 */
package com.ixrevan.sns.internal.features.presentation.paymentmethod.selector;

import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final kotlin.Lazy ownerLazy;

    public ViewModelStoreProvider(kotlin.Lazy lazy) {
        super(0);
        this.ownerLazy = lazy;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) this.ownerLazy.getValue()).getViewModelStore();
    }
}
