/*
 * Resume state for DocumentDataSource.resolveDocTypes. invokeSuspend saves the delivered value in
 * result, flags label and calls resolveDocTypes again with itself.
 */
package com.ixrevan.sns.internal.features.domain;

import com.ixrevan.sns.internal.features.data.model.common.Document;


/**
 * Keeps the Document and string that resolveDocTypes holds across a suspension.
 */
public final class DocumentContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Document L$0;
    public String L$1;
    public int label;
    public final DocumentDataSource dataSource;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label marks this re-entry as a resume of the suspended call.
        this.label |= Integer.MIN_VALUE;
        return this.dataSource.resolveDocTypes(null, null, this);
    }

    public DocumentContinuation(DocumentDataSource documentDataSource, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.dataSource = documentDataSource;
    }
}
