package com.ixrevan.sns.internal.features.presentation.preview.selfie;

import E9.t_2;

// Supplies the fragment that owns the view model.
public final class SelfieFlowProvider extends t_2 implements D9.a_2 {

    public final SelfiePreviewFragment fragment;

    public SelfieFlowProvider(SelfiePreviewFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Returns the same fragment on every call; no new instance is created.
        return this.fragment;
    }
}
