package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

public final class ViewModelStoreProvider extends E9.t_2 implements D9.a_2 {

    public final n9.l_2 fragment;

    public ViewModelStoreProvider(n9.l_2 lazy) {
        super(0);
        this.fragment = lazy;
    }

    @Override
    public final Object invoke() {
        // Reads the store again from the lazily resolved owner on every call.
        return androidx.fragment.app.Y_2.a(this.fragment).getViewModelStore();
    }
}
