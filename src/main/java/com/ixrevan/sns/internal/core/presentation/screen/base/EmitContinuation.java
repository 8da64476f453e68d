/*
 * Suspension state for StateFilterFlowCollector.emit: it keeps the resumed result and the label,
 * and invokeSuspend re-enters emit on the same collector with this object so the call can pick up
 * where it stopped.
 */
package com.ixrevan.sns.internal.core.presentation.screen.base;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final StateFilterFlowCollector collector;

    public EmitContinuation(StateFilterFlowCollector stateFilterFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = stateFilterFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks the call as resumed
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
