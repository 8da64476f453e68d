package com.ixrevan.sns.internal.features.presentation.imageviewer;

import E9.t_2;

/**
 * Always hands back the same fragment instance it was built with.
 */
public final class FragmentProvider extends t_2 implements D9.a_2 {
    public final ImageViewerFragment $varLargeImageFragment;

    public FragmentProvider(ImageViewerFragment fragment) {
        super(0);
        this.$varLargeImageFragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.$varLargeImageFragment;
    }
}
