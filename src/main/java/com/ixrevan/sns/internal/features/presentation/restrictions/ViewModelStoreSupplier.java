package com.ixrevan.sns.internal.features.presentation.restrictions;

import androidx.fragment.app.Y_2;

public final class ViewModelStoreSupplier extends E9.t_2 implements D9.a_2 {
    public final n9.l_2 $ownerLazy;

    public ViewModelStoreSupplier(n9.l_2 lazy) {
        super(0);
        this.$ownerLazy = lazy;
    }

    @Override
    public final Object invoke() {
        // Returns the view model store of the owner held in the lazy.
        return Y_2.a(this.$ownerLazy).getViewModelStore();
    }
}
