/*
 * Zero-argument function that returns the fragment given at construction.
 * ViewModelStoreOwnerProvider calls it and casts the result to a store owner.
 */
package com.ixrevan.sns.internal.features.presentation.exitsurvey;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {

    public final ExitSurveyFragment fragment;

    public FragmentProvider(ExitSurveyFragment exitSurveyFragment) {
        super(0);
        this.fragment = exitSurveyFragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
