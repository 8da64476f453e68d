/*
 * Returns the SimplePreviewFragment it was built with. SimplePreviewStoreOwnerProvider invokes it
 * and casts the result to ViewModelStoreOwner.
 */
package com.ixrevan.sns.internal.features.presentation.preview.simplepreview;

import kotlin.jvm.internal.Lambda;

// Supplies the fragment that owns the view model.
public final class SimplePreviewViewModelSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final SimplePreviewFragment fragment;

    public SimplePreviewViewModelSupplier(SimplePreviewFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
