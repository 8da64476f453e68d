/*
 * Resolves the lazily supplied owner and returns its ViewModelStore; the cast throws if the value
 * is not a ViewModelStoreOwner.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email;

import androidx.lifecycle.ViewModelStoreOwner;


public final class ViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.Lazy owner;

    public ViewModelStoreProvider(kotlin.Lazy lazy) {
        super(0);
        this.owner = lazy;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
    }

}
