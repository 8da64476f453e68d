/*
 * Resumption state for the capture view model's suspending loadDocumentPages, with label recording
 * where to resume and result holding the resumed value.
 */
package com.ixrevan.sns.internal.features.presentation.utils;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearCaptureContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final DocCaptureViewModel this$0;

    public ClearCaptureContinuation(DocCaptureViewModel docCaptureViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = docCaptureViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resume, so loadDocumentPages reuses this object
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadDocumentPages(this);
    }
}
