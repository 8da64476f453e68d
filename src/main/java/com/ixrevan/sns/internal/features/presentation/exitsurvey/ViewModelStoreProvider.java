package com.ixrevan.sns.internal.features.presentation.exitsurvey;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends Lambda implements Function0 {

    public final Lazy owner;

    public ViewModelStoreProvider(Lazy owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The owner is read from the lazy again on every call, so no store is cached here.
        return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
    }
}
