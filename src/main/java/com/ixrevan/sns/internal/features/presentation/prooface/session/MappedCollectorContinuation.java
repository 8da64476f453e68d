/*
 * Holds the suspension state of InstanceFilteringCollector.emit. When resumed, it saves the
 * result, sets the label's sign bit and re-enters emit with itself.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.Continuation;

public final class MappedCollectorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final InstanceFilteringCollector owner;

    public MappedCollectorContinuation(InstanceFilteringCollector instanceFilteringCollector, Continuation continuation) {
        super(continuation);
        this.owner = instanceFilteringCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The null value is a placeholder; the resumed emit reads its state from this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
