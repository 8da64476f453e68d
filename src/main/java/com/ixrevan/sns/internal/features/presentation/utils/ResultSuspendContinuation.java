/*
 * Holds the resume state of a decodeBitmapAsync call on the view model and calls back into it when
 * the awaited value arrives.
 */
package com.ixrevan.sns.internal.features.presentation.utils;

import com.ixrevan.sns.internal.features.data.model.common.DocumentRecord;

// Suspension state for DocCaptureViewModel.decodeBitmapAsync.
public final class ResultSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final DocCaptureViewModel viewModel;
    public int label;

    public ResultSuspendContinuation(DocCaptureViewModel docCaptureViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = docCaptureViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks a resumption; decodeBitmapAsync is then re-entered with
        // null, 0 and this object.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.decodeBitmapAsync((DocumentRecord) null, 0, (kotlin.coroutines.jvm.internal.ContinuationImpl) this);
    }
}
