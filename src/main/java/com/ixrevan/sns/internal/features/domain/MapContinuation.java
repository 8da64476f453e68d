package com.ixrevan.sns.internal.features.domain;

import com.ixrevan.sns.internal.features.data.model.common.Document;

import java.util.Map;

import coroutines.Continuation2;

/**
 * Keeps the one Map that resolveDoubleSidedFlag holds across a suspension.
 */
public final class MapContinuation extends Continuation2 {
    public Map L$0;
    public int label;
    public final SidenessResolver resolver;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The casts pick the continuation overload. The map needed after resuming is read from
        // L$0, not from the null argument.
        return this.resolver.resolveDoubleSidedFlag((Document) null, (String) null, (Map) null, (Continuation2) this);
    }

    public MapContinuation(SidenessResolver sidenessResolver, Continuation2 completion) {
        super(completion);
        this.resolver = sidenessResolver;
    }
}
