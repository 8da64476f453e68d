/*
 * A Function0 that returns the ImageViewerFragment captured at construction, unchanged, on every
 * call.
 */
package com.ixrevan.sns.internal.features.presentation.imageviewer;

import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements kotlin.jvm.functions.Function0 {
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
