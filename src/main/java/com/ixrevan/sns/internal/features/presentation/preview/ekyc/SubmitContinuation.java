package com.ixrevan.sns.internal.features.presentation.preview.ekyc;

/**
 * Saved frame for EkycPreviewViewModel.submit. The result and label fields outlive a suspension,
 * and the sign bit on label makes submit resume here instead of restarting.
 */
public final class SubmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final EkycPreviewViewModel this$0;

    public SubmitContinuation(EkycPreviewViewModel ekycPreviewViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = ekycPreviewViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.submit(this);
    }
}
