package com.ixrevan.sns.internal.features.presentation.preview.photo.common;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Function0 that returns the captured fragment, used by the fragment's view model delegate.
 */
public final class FragmentProviderLambda extends Lambda implements Function0 {

    /**
     * Held for this lambda's lifetime; every invoke returns this same instance.
     */
    public final PhotoPreviewFragment fragment;

    public FragmentProviderLambda(PhotoPreviewFragment fragment) {
        // Arity 0 matches Function0.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment;
    }
}
