package com.ixrevan.sns.internal.features.presentation.preview.simplepreview;

import E9.t_2;

import androidx.lifecycle.ViewModelStoreOwner;

public final class SimplePreviewStoreOwnerProvider extends t_2 implements D9.a_2 {

    public final SimplePreviewViewModelSupplier ownerProducer;

    public SimplePreviewStoreOwnerProvider(SimplePreviewViewModelSupplier simplePreviewViewModelSupplier) {
        super(0);
        this.ownerProducer = simplePreviewViewModelSupplier;
    }

    @Override
    public final Object invoke() {
        // The cast throws ClassCastException if ownerProducer returns something other than a
        // ViewModelStoreOwner.
        return (ViewModelStoreOwner) this.ownerProducer.invoke();
    }
}
