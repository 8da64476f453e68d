package com.ixrevan.sns.internal.features.presentation.verification2.email;

import androidx.fragment.app.Y_2;

/**
 * Resolves the owner through Y_2.a on every call and returns that owner's view model store.
 */
public final class ViewModelStoreProvider extends E9.t_2 implements D9.a_2 {
    public final n9.l_2 owner;

    public ViewModelStoreProvider(n9.l_2 lazy) {
        super(0);
        this.owner = lazy;
    }

    @Override
    public final Object invoke() {
        return Y_2.a(this.owner).getViewModelStore();
    }

}
