/*
 * Wraps an upstream flow so that each collection sends values through a RestrictionsStateMapper
 * holding the downstream collector, the applicant data and the view model. A fresh mapper is built
 * for each collect call. The upstream result is returned as is when it is the same object as
 * u9.c_2.f(), and H_2.a is returned otherwise.
 */
package com.ixrevan.sns.internal.features.presentation.restrictions;

import com.ixrevan.sns.core.presentation.base.ApplicantData;

import kotlin.coroutines.Continuation;

import n9.H_2;

public final class MappedFlow implements U9.g_2 {
    public final U9.g_2 $this_transform;
    public final ApplicantData $resources$inlined;
    public final RestrictionsViewModel $viewModel$inlined;

    public MappedFlow(U9.g_2 flow, ApplicantData applicantData, RestrictionsViewModel restrictionsViewModel) {
        this.$this_transform = flow;
        this.$resources$inlined = applicantData;
        this.$viewModel$inlined = restrictionsViewModel;
    }

    @Override
    public final Object collect(U9.h_2 flowCollector, Continuation continuation) {
        Object result = this.$this_transform.collect(new RestrictionsStateMapper(flowCollector, this.$resources$inlined, this.$viewModel$inlined), continuation);
        if (result == u9.c_2.f()) {
            return result;
        }
        return H_2.a;
    }
}
