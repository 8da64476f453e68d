/*
 * Function reference bound to a BaseDocumentsViewModel that forwards a DocumentUploadResult and a
 * continuation to its onDocumentsUploadCompleted suspend method.
 */
package com.ixrevan.sns.internal.features.presentation.common;

import com.ixrevan.sns.internal.features.domain.documents.DocumentUploadResult;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class DocumentsUploadCompletedReference extends kotlin.jvm.internal.FunctionReferenceImpl implements Function2 {
    public DocumentsUploadCompletedReference(Object obj) {
        // The arity of 2 counts the result and the continuation; the bound view model is the
        // receiver.
        super(2, obj, BaseDocumentsViewModel.class, "onDocumentsUploadCompleted", "onDocumentsUploadCompleted(Lcom/ixrevan/sns/internal/features/domain/documents/DocumentUploadResult;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The return value, which may be the suspension marker, is passed on unchanged.
        return ((BaseDocumentsViewModel) this.receiver).onDocumentsUploadCompleted((DocumentUploadResult) obj, (Continuation) obj2);
    }
}
