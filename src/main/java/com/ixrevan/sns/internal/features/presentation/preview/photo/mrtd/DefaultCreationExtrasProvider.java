package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import androidx.lifecycle.h0_2;
import androidx.lifecycle.k_2;

public final class DefaultCreationExtrasProvider extends E9.t_2 implements D9.a_2 {

    public final n9.l_2 ownerLazy;

    public DefaultCreationExtrasProvider(n9.l_2 ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        h0_2 owner = androidx.fragment.app.Y_2.a(this.ownerLazy);
        // Owners that are not k_2 supply no default extras, so they become null here and take the
        // empty fallback.
        k_2 factoryOwner = owner instanceof k_2 ? (k_2) owner : null;
        // Falls back to empty creation extras when the owner has no default factory
        return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : i1.a_2.b_2.c;
    }
}
