/*
 * Zero-argument function that always returns the EidMainScreen it was built with.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

/**
 * Zero-argument function that returns the EidMainScreen it was given, so callers can get the
 * screen lazily.
 */
public final class FragmentProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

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
