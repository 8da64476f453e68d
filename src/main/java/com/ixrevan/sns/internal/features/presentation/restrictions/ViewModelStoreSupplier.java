/*
 * Resolves the lazily provided owner on each call and returns its ViewModelStore, so the owner is
 * created no earlier than the first request.
 */
package com.ixrevan.sns.internal.features.presentation.restrictions;

import androidx.lifecycle.ViewModelStoreOwner;



public final class ViewModelStoreSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.Lazy $ownerLazy;

    public ViewModelStoreSupplier(kotlin.Lazy lazy) {
        super(0);
        this.$ownerLazy = lazy;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) this.$ownerLazy.getValue()).getViewModelStore();
    }
}
