package com.ixrevan.sns.internal.features.presentation.verification2.email;

import androidx.fragment.app.Y_2;
import androidx.lifecycle.h0_2;

public final class CreationExtrasProvider extends E9.t_2 implements D9.a_2 {
    public final n9.l_2 owner;

    public CreationExtrasProvider(n9.l_2 lazy) {
        super(0);
        this.owner = lazy;
    }

    @Override
    public final Object invoke() {
        h0_2 viewModelStoreOwner = Y_2.a(this.owner);
        // If the owner is not an androidx.lifecycle.k_2, this returns i1.a_2.b_2.c instead of the
        // owner's own default creation extras.
        androidx.lifecycle.k_2 self = viewModelStoreOwner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) viewModelStoreOwner : null;
        return self != null ? self.getDefaultViewModelCreationExtras() : i1.a_2.b_2.c;
    }

}
