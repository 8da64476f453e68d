/*
 * Resume state for DocumentProcessor.resolve, which keeps only label and result. invokeSuspend
 * stores the delivered value, flags label with the sign bit and calls resolve again with itself.
 */
package com.ixrevan.sns.internal.features.domain;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveContinuation extends ContinuationImpl {
    public int label;
    public final DocumentProcessor processor;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.processor.resolve(this);
    }

    public ResolveContinuation(DocumentProcessor documentProcessor, ContinuationImpl completion) {
        super(completion);
        this.processor = documentProcessor;
    }
}
