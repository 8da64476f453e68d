/*
 * Continuation used when MatchingItemCollector.emit suspends. It keeps the resumed value and
 * label, and calls emit again with itself when resumed.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IdentifierFlowContinuation extends ContinuationImpl {
    public Object value;
    public int label;
    public final MatchingItemCollector collector;

    public IdentifierFlowContinuation(MatchingItemCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit in label tells emit that this is a resumption of this continuation, not a
        // new call.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
