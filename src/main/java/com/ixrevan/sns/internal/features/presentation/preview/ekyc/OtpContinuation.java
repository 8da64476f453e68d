package com.ixrevan.sns.internal.features.presentation.preview.ekyc;

import com.ixrevan.sns.internal.features.presentation.otp.OtpState;

/**
 * Saved frame for EkycPreviewViewModel.waitOtp. The delay and value fields outlive a suspension,
 * and label records where to resume.
 */
public final class OtpContinuation extends v9.d_2 {
    public long delay;
    public OtpState value;
    public Object result;
    public int label;
    public final EkycPreviewViewModel this$0;

    public OtpContinuation(EkycPreviewViewModel ekycPreviewViewModel, v9.d_2 continuation) {
        super(continuation);
        this.this$0 = ekycPreviewViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The delay argument is 0L on resume; the saved value is held in this frame's delay field.
        return this.this$0.waitOtp(0L, this);
    }
}
