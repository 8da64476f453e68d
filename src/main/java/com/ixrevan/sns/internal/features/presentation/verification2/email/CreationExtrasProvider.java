/*
 * Supplies ViewModel creation extras for an owner that is resolved lazily. If the owner offers
 * defaults, those are used; otherwise the empty extras are used.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email;

import androidx.lifecycle.ViewModelStoreOwner;


public final class CreationExtrasProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.Lazy owner;

    public CreationExtrasProvider(kotlin.Lazy lazy) {
        super(0);
        this.owner = lazy;
    }

    @Override
    public final Object invoke() {
        // Reading the Lazy here resolves the owner on first use. The cast throws if the resolved
        // value is not a ViewModelStoreOwner.
        androidx.lifecycle.ViewModelStoreOwner viewModelStoreOwner = ((ViewModelStoreOwner) this.owner.getValue());
        // If the owner is not an androidx.lifecycle.HasDefaultViewModelProviderFactory, this returns androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE instead of the
        // owner's own default creation extras.
        androidx.lifecycle.HasDefaultViewModelProviderFactory self = viewModelStoreOwner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
        return self != null ? self.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
    }

}
