/*
 * Resumption state for onForwardedResults, where L$0 keeps a view model reference across the
 * suspension and label and result record the resume point and resumed value.
 */
package com.ixrevan.sns.internal.features.presentation.utils;

import com.ixrevan.sns.core.presentation.base.BaseViewModel;
import com.ixrevan.sns.internal.features.domain.documents.DocumentSideness;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SelectDocumentContinuation extends ContinuationImpl {
    public BaseViewModel L$0;
    public int label;
    public Object result;
    public final DocCaptureViewModel this$0;

    public SelectDocumentContinuation(DocCaptureViewModel docCaptureViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = docCaptureViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Null list and sideness are passed because the resumed call continues from this state
        // object.
        return this.this$0.onForwardedResults((List) null, (DocumentSideness) null, this);
    }
}
