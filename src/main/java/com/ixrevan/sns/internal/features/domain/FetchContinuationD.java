/*
 * Holds the suspended state of DocumentDefinitionResolver.resolve. On resume it re-enters that
 * method with two null arguments and this frame.
 */
package com.ixrevan.sns.internal.features.domain;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuationD extends ContinuationImpl {
    /**
     * source, document and tag are never set in this class. They only carry values across a
     * suspension of resolve.
     */
    public Object source;
    public Object document;
    public int label;
    public Object result;
    public final DocumentDefinitionResolver this$0;
    public String tag;

    public FetchContinuationD(DocumentDefinitionResolver documentDefinitionResolver, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = documentDefinitionResolver;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolve(null, null, this);
    }
}
