/*
 * Three-argument function bound to a BaseDocumentsViewModel that reports an upload error through
 * the view model's onError.
 */
package com.ixrevan.sns.internal.features.presentation.common;

public final class DocumentsUploadErrorReference extends kotlin.jvm.internal.AdaptedFunctionReference implements kotlin.jvm.functions.Function3 {
    public DocumentsUploadErrorReference(Object obj) {
        super(3, obj, BaseDocumentsViewModel.class, "onDocumentsUploadError", "onDocumentsUploadError(Ljava/lang/Throwable;Ljava/lang/String;)V", 4);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ((BaseDocumentsViewModel) this.receiver).onError((String) obj2, (Throwable) obj);
        // The throwable comes first and the message second, the reverse of onError's order; the
        // call always yields Unit.
        return kotlin.Unit.INSTANCE;
    }
}
