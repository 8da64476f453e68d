/*
 * Supplies default ViewModel CreationExtras from a lazily resolved ViewModelStoreOwner. The owner
 * is obtained only when invoke runs.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

public final class DefaultCreationExtrasProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.Lazy owner;

    public DefaultCreationExtrasProvider(kotlin.Lazy lazy) {
        super(0);
        this.owner = lazy;
    }

    @Override
    public final Object invoke() {
        // getValue forces the Lazy on first use, and later calls reuse the same owner.
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) this.owner.getValue();
        HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
        // An owner that does not implement HasDefaultViewModelProviderFactory gets CreationExtras.Empty
        // instead.
        return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
    }
}
