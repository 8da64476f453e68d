package com.ixrevan.sns.internal.features.presentation.utils;

import com.ixrevan.sns.internal.features.data.model.common.DocumentRecord;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption state for onPickerResult: L$0 and L$1 carry a view model and a list across the
 * suspension, and the sign bit on label marks a resume.
 */
public final class ApplyDocumentsContinuation extends ContinuationImpl {
    public DocCaptureViewModel L$0;
    public List L$1;
    public int label;
    public Object result;
    public final DocCaptureViewModel this$0;

    public ApplyDocumentsContinuation(DocCaptureViewModel docCaptureViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = docCaptureViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.onPickerResult((DocumentRecord) null, this);
    }
}
