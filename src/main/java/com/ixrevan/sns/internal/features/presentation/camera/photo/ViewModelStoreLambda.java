package com.ixrevan.sns.internal.features.presentation.camera.photo;

public final class ViewModelStoreLambda extends E9.t_2 implements D9.a_2 {
    public final n9.l_2 lazyOwner;

    public ViewModelStoreLambda(n9.l_2 lazyOwner) {
        super(0);
        this.lazyOwner = lazyOwner;
    }

    /**
     * Resolves the owner on every call and returns its view model store.
     */
    @Override
    public final Object invoke() {
        return androidx.fragment.app.Y_2.a(this.lazyOwner).getViewModelStore();
    }
}
