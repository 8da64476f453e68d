/*
 * Saved frame for EkycPreviewViewModel.field. The value, otherValue and result fields outlive a
 * suspension, and label records where to resume.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc;

public final class FieldContinuation extends v9.d_2 {
    public Object value;
    public Object otherValue;
    public Object result;
    public int label;
    public final EkycPreviewViewModel this$0;

    public FieldContinuation(EkycPreviewViewModel ekycPreviewViewModel, v9.d_2 continuation) {
        super(continuation);
        this.this$0 = ekycPreviewViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this frame as resumed, so field carries on with it instead of
        // starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.field(this);
    }
}
