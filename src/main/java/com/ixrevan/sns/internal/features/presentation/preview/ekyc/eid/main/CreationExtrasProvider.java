package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

public final class CreationExtrasProvider extends E9.t_2 implements D9.a_2 {

    public final n9.l_2 fragment;

    public CreationExtrasProvider(n9.l_2 lazy) {
        super(0);
        this.fragment = lazy;
    }

    @Override
    public final Object invoke() {
        androidx.lifecycle.h0_2 owner = androidx.fragment.app.Y_2.a(this.fragment);
        // If the owner does not implement this interface, a fixed default extras object is
        // returned instead of null.
        androidx.lifecycle.k_2 factoryOwner = owner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) owner : null;
        return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : i1.a_2.b_2.c;
    }
}
