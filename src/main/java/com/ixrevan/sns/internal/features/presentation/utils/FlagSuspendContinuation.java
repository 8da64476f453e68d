/*
 * Saves the state of a suspended showCamera call, including an applicant, a flag and a view model,
 * and resumes it by calling showCamera again.
 */
package com.ixrevan.sns.internal.features.presentation.utils;

import com.ixrevan.sns.internal.features.data.model.common.Applicant;

// Suspension state for DocCaptureViewModel.showCamera.
public final class FlagSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Applicant documentType;
    public boolean flag;
    public DocCaptureViewModel presenter;
    public Object result;
    public final DocCaptureViewModel viewModel;
    public int label;

    public FlagSuspendContinuation(DocCaptureViewModel docCaptureViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = docCaptureViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this as a resumption; showCamera is then re-entered
        // with false and this object.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.showCamera(false, this);
    }
}
