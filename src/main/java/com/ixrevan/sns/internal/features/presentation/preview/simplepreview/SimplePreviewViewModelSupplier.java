package com.ixrevan.sns.internal.features.presentation.preview.simplepreview;

import E9.t_2;

// Supplies the fragment that owns the view model.
public final class SimplePreviewViewModelSupplier extends t_2 implements D9.a_2 {

    public final SimplePreviewFragment fragment;

    public SimplePreviewViewModelSupplier(SimplePreviewFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Returns the fragment itself; SimplePreviewStoreOwnerProvider casts it to
        // ViewModelStoreOwner.
        return this.fragment;
    }
}
