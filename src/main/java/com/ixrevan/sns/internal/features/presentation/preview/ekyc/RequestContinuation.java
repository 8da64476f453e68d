package com.ixrevan.sns.internal.features.presentation.preview.ekyc;

/**
 * Saved frame for EkycPreviewViewModel.request. Only result and label are kept here, and
 * invokeSuspend re-enters request with the sign bit set on label.
 */
public final class RequestContinuation extends v9.d_2 {
    public Object result;
    public int label;
    public final EkycPreviewViewModel this$0;

    public RequestContinuation(EkycPreviewViewModel ekycPreviewViewModel, v9.d_2 continuation) {
        super(continuation);
        this.this$0 = ekycPreviewViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The three null arguments are passed on resume; request continues from this frame.
        return EkycPreviewViewModel.request(this.this$0, null, null, null, this);
    }
}
