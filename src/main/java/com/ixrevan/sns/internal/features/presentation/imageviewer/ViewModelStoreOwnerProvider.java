package com.ixrevan.sns.internal.features.presentation.imageviewer;

import E9.t_2;

import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Casts whatever the producer returns. It throws ClassCastException if that object is not a
 * ViewModelStoreOwner.
 */
public final class ViewModelStoreOwnerProvider extends t_2 implements D9.a_2 {
    public final FragmentProvider $ownerProducer;

    public ViewModelStoreOwnerProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.$ownerProducer = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.$ownerProducer.invoke();
    }
}
