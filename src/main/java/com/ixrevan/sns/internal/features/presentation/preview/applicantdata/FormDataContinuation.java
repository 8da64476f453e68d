package com.ixrevan.sns.internal.features.presentation.preview.applicantdata;

import java.util.ArrayList;

/**
 * Saved frame for saveApplicantData (saving the items). The items and result fields outlive a suspension, and label
 * records where to resume.
 */
public final class FormDataContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ArrayList items;
    public Object result;
    public int label;
    public final ApplicantDataViewModel this$0;

    public FormDataContinuation(ApplicantDataViewModel applicantDataViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = applicantDataViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this frame as resumed, so saveApplicantData continues with it.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveApplicantData(null, this);
    }
}
