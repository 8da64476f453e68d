/*
 * Resume state for CountryLoader.fetch, keeping a list, an iterator and a string across
 * suspensions.
 */
package com.ixrevan.sns.internal.features.domain;

import java.util.Iterator;
import java.util.List;

import coroutines.Continuation2;
import intrinsics.IntrinsicsJvm;
import results.ResultBox;

public final class FetchContinuation extends Continuation2 {
    public List L$0;
    public Iterator L$1;
    public String L$2;
    public int label;
    public final CountryLoader loader;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.loader.fetch(null, this);
        // The suspended marker passes through unchanged; any completed value is wrapped by
        // ResultBox.box before it goes back to the caller.
        return outcome == IntrinsicsJvm.coroutineSuspended() ? outcome : ResultBox.box(outcome);
    }

    public FetchContinuation(CountryLoader countryLoader, Continuation2 completion) {
        super(completion);
        this.loader = countryLoader;
    }
}
