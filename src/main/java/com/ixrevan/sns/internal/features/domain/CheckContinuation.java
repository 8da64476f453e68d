/*
 * Stores the resume state for SidenessResolver.resolveDocumentSideness. invokeSuspend records the
 * delivered value, flags the label and re-enters that method with itself as the continuation.
 */
package com.ixrevan.sns.internal.features.domain;

import com.ixrevan.sns.internal.features.data.model.common.Document;


public final class CheckContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final SidenessResolver resolver;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells resolveDocumentSideness that this is a resumed call and not a
        // fresh one.
        this.label |= Integer.MIN_VALUE;
        return this.resolver.resolveDocumentSideness((Document) null, (String) null, (String) null, (kotlin.coroutines.jvm.internal.ContinuationImpl) this);
    }

    public CheckContinuation(SidenessResolver sidenessResolver, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.resolver = sidenessResolver;
    }
}
