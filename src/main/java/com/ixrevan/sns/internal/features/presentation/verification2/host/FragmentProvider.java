/*
 * Function0 that returns the same VerificationStepHostFragment on every invoke, giving lazy
 * ViewModel lookups a fixed fragment to start from.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {

    public final VerificationStepHostFragment fragment;

    public FragmentProvider(VerificationStepHostFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return fragment;
    }
}
