package com.ixrevan.sns.internal.features.presentation.preview.applicantdata;

import androidx.fragment.app.Y_2;

public final class ViewModelStoreProvider extends E9.t_2 implements D9.a_2 {
    public final n9.l_2 lazyOwner;

    public ViewModelStoreProvider(n9.l_2 lazyOwner) {
        super(0);
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object invoke() {
        // The store is read from the owner on every call rather than cached.
        return Y_2.a(lazyOwner).getViewModelStore();
    }
}
