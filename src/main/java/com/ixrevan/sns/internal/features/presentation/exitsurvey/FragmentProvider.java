package com.ixrevan.sns.internal.features.presentation.exitsurvey;

import D9.a_2;
import E9.t_2;

/**
 * Zero-argument provider that always returns the fragment given at construction.
 */
public final class FragmentProvider extends t_2 implements a_2 {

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
