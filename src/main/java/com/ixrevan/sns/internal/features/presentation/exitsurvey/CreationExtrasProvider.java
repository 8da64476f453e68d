package com.ixrevan.sns.internal.features.presentation.exitsurvey;

import D9.a_2;
import E9.t_2;
import n9.l_2;

import androidx.fragment.app.Y_2;
import androidx.lifecycle.h0_2;

public final class CreationExtrasProvider extends t_2 implements a_2 {

    public final l_2 owner;

    public CreationExtrasProvider(l_2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        h0_2 storeOwner = Y_2.a(owner);
        androidx.lifecycle.k_2 factoryOwner = null;
        // The owner is resolved afresh on each call. Only an owner that is also a k_2 supplies its
        // own default extras.
        if (storeOwner instanceof androidx.lifecycle.k_2) {
            factoryOwner = (androidx.lifecycle.k_2) storeOwner;
        }
        // Fall back to empty creation extras when the owner provides no defaults.
        return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : i1.a_2.b_2.c;
    }
}
