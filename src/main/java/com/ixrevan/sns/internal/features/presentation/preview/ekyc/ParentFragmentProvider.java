package com.ixrevan.sns.internal.features.presentation.preview.ekyc;

/**
 * Always returns the fragment it was built with.
 */
public final class ParentFragmentProvider extends E9.t_2 implements D9.a_2 {
    public final EkycFragment fragment;

    public ParentFragmentProvider(EkycFragment ekycFragment) {
        super(0);
        this.fragment = ekycFragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
