package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

/**
 * Supplies the screen that was passed in, unchanged, on every call.
 */
public final class FragmentProvider extends E9.t_2 implements D9.a_2 {

    public final EidMainScreen fragment;

    public FragmentProvider(EidMainScreen eidMainScreen) {
        super(0);
        this.fragment = eidMainScreen;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
