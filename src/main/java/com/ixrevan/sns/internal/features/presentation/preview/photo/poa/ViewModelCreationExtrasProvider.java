package com.ixrevan.sns.internal.features.presentation.preview.photo.poa;

import E9.t_2;

import androidx.fragment.app.Y_2;
import androidx.lifecycle.h0_2;
import androidx.lifecycle.k_2;

import n9.l_2;

public final class ViewModelCreationExtrasProvider extends t_2 implements D9.a_2 {
    public final l_2 owner;

    public ViewModelCreationExtrasProvider(l_2 lazy) {
        super(0);
        this.owner = lazy;
    }

    @Override
    public final Object invoke() {
        h0_2 storeOwner = Y_2.a(this.owner);
        // Uses the owner's default creation extras only when it is a k_2. Any other owner gets the
        // fixed fallback i1.a_2.b_2.c.
        k_2 factoryOwner = storeOwner instanceof k_2 ? (k_2) storeOwner : (k_2) null;
        return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : i1.a_2.b_2.c;
    }
}
