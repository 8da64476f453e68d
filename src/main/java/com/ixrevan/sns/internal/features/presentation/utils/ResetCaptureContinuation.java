package com.ixrevan.sns.internal.features.presentation.utils;

import com.ixrevan.sns.internal.features.data.model.common.Applicant;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption state for resolveCountry; L$0 holds a view model across suspension, and
 * the sign bit of label marks a resume.
 */
public final class ResetCaptureContinuation extends ContinuationImpl {
    public DocCaptureViewModel L$0;
    public int label;
    public Object result;
    public final DocCaptureViewModel this$0;

    public ResetCaptureContinuation(DocCaptureViewModel docCaptureViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = docCaptureViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveCountry((Applicant) null, this);
    }
}
