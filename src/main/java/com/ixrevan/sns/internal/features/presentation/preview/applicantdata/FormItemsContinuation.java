package com.ixrevan.sns.internal.features.presentation.preview.applicantdata;

import java.util.List;

/**
 * Saved frame for saveApplicantData. The items and result fields outlive a suspension, and label records
 * where to resume.
 */
public final class FormItemsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public List items;
    public Object result;
    public int label;
    public final ApplicantDataViewModel this$0;

    public FormItemsContinuation(ApplicantDataViewModel applicantDataViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = applicantDataViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this frame as resumed, so saveApplicantData carries on with it instead of
        // starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveApplicantData(null, this);
    }
}
