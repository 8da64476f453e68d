package com.ixrevan.sns.internal.features.domain;

import com.ixrevan.sns.internal.features.data.model.common.ApiResponse;

import java.io.Serializable;


/**
 * Keeps the values DocumentRepository2.resolveCountry holds across suspension in the L$ fields. label
 * records where to resume.
 */
public final class ProcessContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Serializable L$0;
    public Object L$1;
    public kotlin.jvm.internal.Ref.ObjectRef L$2;
    public ApiResponse L$3;
    public String L$4;
    public Serializable L$5;
    public int label;
    public final DocumentRepository2 repository;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call. The state comes from this object, not from the null
        // arguments.
        this.label |= Integer.MIN_VALUE;
        return this.repository.resolveCountry(null, null, this);
    }

    public ProcessContinuation(DocumentRepository2 repository, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }
}
