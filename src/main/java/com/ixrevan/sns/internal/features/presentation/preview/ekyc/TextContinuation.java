package com.ixrevan.sns.internal.features.presentation.preview.ekyc;

/**
 * Saved frame for EkycPreviewViewModel.fetchText. The text and value fields hold its locals across
 * a suspension, and label records where to resume.
 */
public final class TextContinuation extends v9.d_2 {
    public CharSequence text;
    public String value;
    public Object result;
    public int label;
    public final EkycPreviewViewModel this$0;

    public TextContinuation(EkycPreviewViewModel ekycPreviewViewModel, v9.d_2 continuation) {
        super(continuation);
        this.this$0 = ekycPreviewViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this frame as resumed, so fetchText carries on with it.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchText(this);
    }
}
