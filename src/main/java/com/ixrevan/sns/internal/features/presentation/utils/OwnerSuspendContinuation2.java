/*
 * Keeps the suspension state of an initPhotoPicker call on the view model and resumes that call
 * when the awaited result arrives.
 */
package com.ixrevan.sns.internal.features.presentation.utils;

// Suspension state for DocCaptureViewModel.initPhotoPicker.
public final class OwnerSuspendContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final DocCaptureViewModel viewModel;
    public int label;

    public OwnerSuspendContinuation2(DocCaptureViewModel docCaptureViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = docCaptureViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks a resumption through the sign bit of label, then re-enters with this object as the
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.initPhotoPicker(this);
    }
}
