/*
 * Resumption state for onPickerResults, where L$0 keeps a list across the suspension until the
 * call resumes.
 */
package com.ixrevan.sns.internal.features.presentation.utils;

import com.ixrevan.sns.internal.features.data.model.common.DocumentResults;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectDocumentsContinuation extends ContinuationImpl {
    public ArrayList L$0;
    public int label;
    public Object result;
    public final DocCaptureViewModel this$0;

    public CollectDocumentsContinuation(DocCaptureViewModel docCaptureViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = docCaptureViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Null is passed for the results because the resumed call continues from the state kept in
        // this continuation.
        return this.this$0.onPickerResults((DocumentResults) null, this);
    }
}
