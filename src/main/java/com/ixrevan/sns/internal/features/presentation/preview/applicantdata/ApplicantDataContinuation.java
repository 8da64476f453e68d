/*
 * Suspended state for ApplicantDataViewModel.processForm, with slots for a form and a response
 * kept between steps. invokeSuspend saves the resumed value and re-enters processForm.
 */
package com.ixrevan.sns.internal.features.presentation.preview.applicantdata;

import com.ixrevan.sns.internal.features.data.model.common.ApiResponse;
import com.ixrevan.sns.internal.features.data.model.common.ApplicantForm;

import kotlin.coroutines.Continuation;

public final class ApplicantDataContinuation extends v9.d_2 {
    public ApplicantForm L$0;
    public ApiResponse L$1;
    public Object result;
    public int label;
    public final ApplicantDataViewModel viewModel;

    public ApplicantDataContinuation(ApplicantDataViewModel viewModel, v9.d_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the label before re-entering the suspend method
        label |= 0x80000000;
        // Both arguments are null, so processForm must draw on this object for the form, response
        // and label.
        return viewModel.processForm((ApplicantForm) null, (ApiResponse) null, (Continuation) this);
    }
}
