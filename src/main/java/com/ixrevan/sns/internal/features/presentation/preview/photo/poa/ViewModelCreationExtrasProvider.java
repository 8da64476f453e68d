package com.ixrevan.sns.internal.features.presentation.preview.photo.poa;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import kotlin.Lazy;

public final class ViewModelCreationExtrasProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public final Lazy owner;

    public ViewModelCreationExtrasProvider(Lazy lazy) {
        super(0);
        this.owner = lazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) this.owner.getValue();
        // Uses the owner's default creation extras only when it has a default factory. Any other
        // owner gets the fixed fallback CreationExtras.Empty.
        HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : (HasDefaultViewModelProviderFactory) null;
        return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
    }
}
