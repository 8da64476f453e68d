package com.ixrevan.sns.internal.features.domain;

import coroutines.Continuation2;

/**
 * Carries only label and result for resuming DocumentProcessor.resolve.
 */
public final class ResolveContinuation extends Continuation2 {
    public int label;
    public final DocumentProcessor processor;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Setting the sign bit before the call marks it as a resumption.
        return this.processor.resolve(this);
    }

    public ResolveContinuation(DocumentProcessor documentProcessor, Continuation2 completion) {
        super(completion);
        this.processor = documentProcessor;
    }
}
