package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie;

import androidx.lifecycle.ViewModelStoreOwner;

public final class HostStoreOwnerProvider extends E9.t_2 implements D9.a_2 {
    public final HostProvider hostProvider;

    public HostStoreOwnerProvider(HostProvider hostProvider) {
        super(0);
        this.hostProvider = hostProvider;
    }

    @Override
    public final Object invoke() {
        // The cast throws ClassCastException unless the provided object is a ViewModelStoreOwner.
        return (ViewModelStoreOwner) this.hostProvider.invoke();
    }
}
