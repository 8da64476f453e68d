/*
 * Holds the suspended state of EmailTextCollector.emit, which reads it back to continue after
 * suspending.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final EmailTextCollector collector;
    public Object result;

    public EmitContinuation(EmailTextCollector emailTextCollector, Continuation continuation) {
        super(continuation);
        this.collector = emailTextCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells emit it is being resumed; the value itself is kept in this object.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
