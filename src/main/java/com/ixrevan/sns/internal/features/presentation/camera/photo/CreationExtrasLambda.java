package com.ixrevan.sns.internal.features.presentation.camera.photo;

public final class CreationExtrasLambda extends E9.t_2 implements D9.a_2 {
    public final n9.l_2 lazyOwner;

    public CreationExtrasLambda(n9.l_2 lazyOwner) {
        super(0);
        this.lazyOwner = lazyOwner;
    }

    /**
     * An owner that is not an androidx.lifecycle.k_2 gets i1.a_2.b_2.c instead, so a value is
     * still returned.
     */
    @Override
    public final Object invoke() {
        androidx.lifecycle.h0_2 owner = androidx.fragment.app.Y_2.a(this.lazyOwner);
        androidx.lifecycle.k_2 factoryOwner = owner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) owner : null;
        return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : i1.a_2.b_2.c;
    }
}
