package com.ixrevan.sns.internal.features.presentation.preview.photo.poa;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

public final class ViewModelStoreProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public final Lazy owner;

    public ViewModelStoreProvider(Lazy lazy) {
        super(0);
        this.owner = lazy;
    }

    @Override
    public final Object invoke() {
        // Resolves the owner through the lazy on every call, then returns that owner's view model
        // store.
        return ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
    }
}
