/*
 * Resumption state for the static DocumentSaver.save. It has no owning instance, and L$0 keeps a
 * document across the suspension.
 */
package com.ixrevan.sns.internal.features.presentation.utils;

import com.ixrevan.sns.internal.features.data.model.common.Document;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveDocumentContinuation extends ContinuationImpl {
    public Document L$0;
    public int label;
    public Object result;

    public SaveDocumentContinuation(ContinuationImpl continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Both arguments are null because on resume save works from the state held here.
        return DocumentSaver.save(null, null, this);
    }
}
