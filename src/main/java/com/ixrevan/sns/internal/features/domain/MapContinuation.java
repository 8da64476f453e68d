/*
 * Resume state for DocumentSidenessResolver.resolveDoubleSidedFlag, keeping one map in L$0 between
 * suspensions.
 */
package com.ixrevan.sns.internal.features.domain;

import com.ixrevan.sns.internal.features.data.model.common.Document;

import java.util.Map;


public final class MapContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Map L$0;
    public int label;
    public final SidenessResolver resolver;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The stored resolver is typed SidenessResolver but is cast to DocumentSidenessResolver,
        // so building this with any other implementation makes the resume throw
        // ClassCastException.
        return ((DocumentSidenessResolver) this.resolver).resolveDoubleSidedFlag((Document) null, (String) null, (Map) null, this);
    }

    public MapContinuation(SidenessResolver sidenessResolver, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.resolver = sidenessResolver;
    }
}
