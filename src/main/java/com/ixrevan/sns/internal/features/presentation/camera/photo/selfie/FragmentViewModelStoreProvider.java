package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie;

import androidx.fragment.app.Y_2;

/**
 * Returns the ViewModelStore of the owner reached through the held delegate, read again on every
 * call.
 */
public final class FragmentViewModelStoreProvider extends E9.t_2 implements D9.a_2 {
    public final n9.l_2 $fragment$delegate;

    public FragmentViewModelStoreProvider(n9.l_2 lazy) {
        super(0);
        this.$fragment$delegate = lazy;
    }

    @Override
    public final Object invoke() {
        return Y_2.a(this.$fragment$delegate).getViewModelStore();
    }
}
