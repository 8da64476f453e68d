package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

public final class ViewModelStoreProvider extends E9.t_2 implements D9.a_2 {

    public final n9.l_2 ownerLazy;

    /**
     * The owner is only stored here; it is not touched until invoke runs.
     */
    public ViewModelStoreProvider(n9.l_2 ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        // The store is read from the owner on each call.
        return androidx.fragment.app.Y_2.a(this.ownerLazy).getViewModelStore();
    }
}
