/*
 * Returns the SelfiePreviewFragment it was built with. SelfieStoreOwnerProvider invokes it and
 * casts the result, so that cast depends on the fragment being a ViewModelStoreOwner.
 */
package com.ixrevan.sns.internal.features.presentation.preview.selfie;

import kotlin.jvm.internal.Lambda;

// Supplies the fragment that owns the view model.
public final class SelfieFlowProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final SelfiePreviewFragment fragment;

    public SelfieFlowProvider(SelfiePreviewFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
