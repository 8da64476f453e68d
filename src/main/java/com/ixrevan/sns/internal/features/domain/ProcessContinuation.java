/*
 * Resume state for DocumentRepository2.process, with six slots kept across suspensions: two
 * Serializables, an Object, a SharedRef, an ApiResponse and a string.
 */
package com.ixrevan.sns.internal.features.domain;

import com.ixrevan.sns.internal.features.data.model.common.ApiResponse;

import java.io.Serializable;

import coroutines.Continuation2;
import lang.SharedRef;

public final class ProcessContinuation extends Continuation2 {
    public Serializable L$0;
    public Object L$1;
    public SharedRef L$2;
    public ApiResponse L$3;
    public String L$4;
    public Serializable L$5;
    public int label;
    public final DocumentRepository2 repository;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flagging the label's sign bit before calling process again marks the call as a
        // resumption driven by this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.repository.process(null, null, this);
    }

    public ProcessContinuation(DocumentRepository2 repository, Continuation2 completion) {
        super(completion);
        this.repository = repository;
    }
}
