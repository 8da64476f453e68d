package com.ixrevan.sns.internal.features.presentation.verification2.email;

import androidx.lifecycle.h0_2;

public final class StoreOwnerProvider extends E9.t_2 implements D9.a_2 {
    public final FragmentProvider ownerProducer;

    public StoreOwnerProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.ownerProducer = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        // The cast throws ClassCastException if FragmentProvider returns something that is not an
        // h0_2.
        return (h0_2) this.ownerProducer.invoke();
    }
}
