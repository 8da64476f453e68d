package com.ixrevan.sns.internal.features.presentation.preview.applicantdata;

import java.util.List;

/**
 * Saved frame for saveItems. The items and result fields outlive a suspension, and label records
 * where to resume.
 */
public final class FormItemsContinuation extends v9.d_2 {
    public List items;
    public Object result;
    public int label;
    public final ApplicantDataViewModel this$0;

    public FormItemsContinuation(ApplicantDataViewModel applicantDataViewModel, v9.d_2 continuation) {
        super(continuation);
        this.this$0 = applicantDataViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this frame as resumed, so saveItems carries on with it instead of
        // starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveItems(null, this);
    }
}
