/*
 * Saved frame for EkycPreviewViewModel.loadAppData. The baseUrl, clientId, language and data
 * fields hold its locals across a suspension, label records the resume point, and invokeSuspend
 * re-enters loadAppData with the sign bit set.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc;

import com.ixrevan.sns.internal.features.domain.appdata.AppDataRecord;

public final class LoadAppDataContinuation extends v9.d_2 {
    public String baseUrl;
    public String clientId;
    public String language;
    public AppDataRecord data;
    public Object result;
    public int label;
    public final EkycPreviewViewModel this$0;

    public LoadAppDataContinuation(EkycPreviewViewModel ekycPreviewViewModel, v9.d_2 continuation) {
        super(continuation);
        this.this$0 = ekycPreviewViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadAppData(this);
    }
}
