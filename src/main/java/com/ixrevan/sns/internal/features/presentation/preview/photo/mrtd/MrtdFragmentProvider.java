package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

/**
 * Each invoke returns the same screen instance it was constructed with; nothing is created per
 * call.
 */
public final class MrtdFragmentProvider extends E9.t_2 implements D9.a_2 {

    public final MrtdScreen fragment;

    public MrtdFragmentProvider(MrtdScreen mrtdScreen) {
        super(0);
        this.fragment = mrtdScreen;
    }

    @Override
    public final Object invoke() {
        return fragment;
    }
}
