package com.ixrevan.sns.internal.features.presentation.preview.photo.poa;

import E9.t_2;

import androidx.fragment.app.Y_2;

import n9.l_2;

public final class ViewModelStoreProvider extends t_2 implements D9.a_2 {
    public final l_2 owner;

    public ViewModelStoreProvider(l_2 lazy) {
        super(0);
        this.owner = lazy;
    }

    @Override
    public final Object invoke() {
        // Resolves the owner through Y_2.a on every call, then returns that owner's view model
        // store.
        return Y_2.a(this.owner).getViewModelStore();
    }
}
