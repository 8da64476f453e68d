package com.ixrevan.sns.internal.features.presentation.imageviewer;

import E9.t_2;

import androidx.fragment.app.Y_2;

/**
 * Nothing is cached here. Each call returns the view-model store of the owner obtained from the
 * lazy owner delegate.
 */
public final class ViewModelStoreProvider extends t_2 implements D9.a_2 {
    public final n9.l_2 $owner$delegate;

    public ViewModelStoreProvider(n9.l_2 lazyOwner) {
        super(0);
        this.$owner$delegate = lazyOwner;
    }

    @Override
    public final Object invoke() {
        return Y_2.a(this.$owner$delegate).getViewModelStore();
    }
}
