package com.ixrevan.sns.internal.features.presentation.preview.ekyc;

/**
 * The store is read from the owner obtained through the lazy on every call.
 */
public final class ViewModelStoreProvider extends E9.t_2 implements D9.a_2 {
    public final n9.l_2 owner;

    public ViewModelStoreProvider(n9.l_2 lazy) {
        super(0);
        this.owner = lazy;
    }

    @Override
    public final Object invoke() {
        return androidx.fragment.app.Y_2.a(this.owner).getViewModelStore();
    }
}
