/*
 * Zero-argument function that returns the MrtdScreen it was built with, the same instance on every
 * call.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

public final class MrtdFragmentProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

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
