package com.ixrevan.sns.internal.features.domain;

import com.ixrevan.sns.internal.features.data.model.common.Applicant;

import kotlin.Result;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of DocumentDataLoader.loadDocumentData. On resume it re-enters that
 * method and, unless the call suspends again, passes the value through Result.a before returning
 * it.
 */
public final class FetchContinuationF extends ContinuationImpl {
    public Applicant applicant;
    public int label;
    public Object result;
    public final DocumentDataLoader this$0;

    public FetchContinuationF(DocumentDataLoader documentDataLoader, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = documentDataLoader;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        this.label |= Integer.MIN_VALUE;
        Object objLoadDocumentData = this.this$0.loadDocumentData(this);
        // The suspension marker must go back up the chain untouched. Wrapping it would make the
        // caller treat a pending call as finished.
        if (objLoadDocumentData == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return objLoadDocumentData;
        }
        return Result.a(objLoadDocumentData);
    }
}
