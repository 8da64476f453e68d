package com.ixrevan.sns.internal.features.presentation.exitsurvey;

import D9.a_2;
import E9.t_2;
import n9.l_2;

import androidx.fragment.app.Y_2;

public final class ViewModelStoreProvider extends t_2 implements a_2 {

    public final l_2 owner;

    public ViewModelStoreProvider(l_2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The owner goes through Y_2.a again on every call, so no store is cached here.
        return Y_2.a(owner).getViewModelStore();
    }
}
