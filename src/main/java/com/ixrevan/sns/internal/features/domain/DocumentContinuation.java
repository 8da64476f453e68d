package com.ixrevan.sns.internal.features.domain;

import com.ixrevan.sns.internal.features.data.model.common.Document;

import coroutines.Continuation2;

/**
 * Keeps the Document and string that loadDocument holds across a suspension.
 */
public final class DocumentContinuation extends Continuation2 {
    public Document L$0;
    public String L$1;
    public int label;
    public final DocumentDataSource dataSource;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumed call. Values come back from L$0 and L$1, not from the null
        // arguments.
        this.label |= Integer.MIN_VALUE;
        return this.dataSource.loadDocument(null, null, this);
    }

    public DocumentContinuation(DocumentDataSource documentDataSource, Continuation2 completion) {
        super(completion);
        this.dataSource = documentDataSource;
    }
}
