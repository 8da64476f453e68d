/*
 * Continuation for PickedDocumentsHandler.handle that keeps the value it was resumed with and a
 * label, then calls handle again with itself.
 */
package com.ixrevan.sns.internal.features.presentation.common;

public final class PickedDocumentsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int label;
    public final PickedDocumentsHandler handler;

    public PickedDocumentsContinuation(PickedDocumentsHandler pickedDocumentsHandler, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.handler = pickedDocumentsHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells handle that this continuation is being resumed, not
        // newly created.
        this.label |= Integer.MIN_VALUE;
        return this.handler.handle(this);
    }
}
