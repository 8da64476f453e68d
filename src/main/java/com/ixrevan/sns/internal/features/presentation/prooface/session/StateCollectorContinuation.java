/*
 * Holds the suspension state of ActiveFilteringCollector.emit. When resumed, it stores the result,
 * sets the label's sign bit and calls emit again with itself.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.Continuation;

public final class StateCollectorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ActiveFilteringCollector owner;

    public StateCollectorContinuation(ActiveFilteringCollector activeFilteringCollector, Continuation continuation) {
        super(continuation);
        this.owner = activeFilteringCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Tells emit to continue from the saved label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
