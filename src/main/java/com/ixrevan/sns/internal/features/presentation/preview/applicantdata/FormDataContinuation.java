package com.ixrevan.sns.internal.features.presentation.preview.applicantdata;

import java.util.ArrayList;

/**
 * Saved frame for saveFormData. The items and result fields outlive a suspension, and label
 * records where to resume.
 */
public final class FormDataContinuation extends v9.d_2 {
    public ArrayList items;
    public Object result;
    public int label;
    public final ApplicantDataViewModel this$0;

    public FormDataContinuation(ApplicantDataViewModel applicantDataViewModel, v9.d_2 continuation) {
        super(continuation);
        this.this$0 = applicantDataViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this frame as resumed, so saveFormData continues with it.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveFormData(null, null, this);
    }
}
