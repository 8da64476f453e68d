/*
 * Resume state for DocumentSource.lookup, holding a DocumentQuery, a map and a string while the
 * lookup is suspended. invokeSuspend records the result, flags label as resumed and re-enters
 * lookup.
 */
package com.ixrevan.sns.internal.features.domain;

import java.util.Map;



public final class LookupContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public DocumentQuery L$0;
    public Map L$1;
    public String L$2;
    public int label;
    public final DocumentSource source;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.lookup(null, this);
    }

    public LookupContinuation(DocumentSource documentSource, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.source = documentSource;
    }
}
