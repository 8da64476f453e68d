package com.ixrevan.sns.internal.features.presentation.utils;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption state for processResult, carrying two objects and a boolean across suspension;
 * the sign bit of label flags a resume.
 */
public final class CompareDocumentsContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public boolean Z$0;
    public int label;
    public Object result;
    public final DocCaptureViewModel this$0;

    public CompareDocumentsContinuation(DocCaptureViewModel docCaptureViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = docCaptureViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.processResult((List) null, this);
    }
}
