/*
 * Resumption state for the capture view model's suspending loadApplicant, where label keeps the
 * resume point and result the value handed back on resume.
 */
package com.ixrevan.sns.internal.features.presentation.utils;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final DocCaptureViewModel this$0;

    public ProcessContinuation(DocCaptureViewModel docCaptureViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = docCaptureViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells loadApplicant that it is resuming with this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadApplicant(this);
    }
}
