/*
 * Holds the suspended state of DocumentStatusUseCase.fetchDocumentStatus, with no saved locals
 * beyond label and result.
 */
package com.ixrevan.sns.internal.features.domain;

import kotlin.Result;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuationA extends ContinuationImpl {
    public int label;
    public Object result;
    public final DocumentStatusUseCase this$0;

    public SaveContinuationA(DocumentStatusUseCase documentStatusUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = documentStatusUseCase;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        this.label |= Integer.MIN_VALUE;
        // Re-enters fetchDocumentStatus with two null arguments. A suspension marker is handed
        // back unchanged so the coroutine stays pending, and any other value goes through
        // ResultBox.box. Both outcomes return to the caller from this method.
        Object objFetchDocumentStatus = this.this$0.fetchDocumentStatus(null, null, this);
        if (objFetchDocumentStatus == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return objFetchDocumentStatus;
        }
        return com.ixrevan.sns.internal.features.data.utils.ResultBox.box(objFetchDocumentStatus);
    }
}
