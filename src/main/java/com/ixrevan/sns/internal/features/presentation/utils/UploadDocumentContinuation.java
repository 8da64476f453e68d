/*
 * Resumption state for uploadDocuments, keeping two values in L$0 and L$1 across the suspension.
 */
package com.ixrevan.sns.internal.features.presentation.utils;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UploadDocumentContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public int label;
    public Object result;
    public final DocCaptureViewModel this$0;

    public UploadDocumentContinuation(DocCaptureViewModel docCaptureViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = docCaptureViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // All three arguments are null because the resumed call reads what it needs from this
        // continuation.
        return this.this$0.uploadDocuments(null, null, null, this);
    }
}
