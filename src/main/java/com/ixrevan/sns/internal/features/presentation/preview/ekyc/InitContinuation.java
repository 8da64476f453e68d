package com.ixrevan.sns.internal.features.presentation.preview.ekyc;

/**
 * Frame for onPrepare (the view model's start). Re-entering with the sign bit set on label resumes the call instead of
 * restarting it.
 */
public final class InitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final EkycPreviewViewModel this$0;

    public InitContinuation(EkycPreviewViewModel ekycPreviewViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = ekycPreviewViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.onPrepare(this);
    }
}
