/*
 * Suspended state for FieldMappingCollector.emit. result stores the resumed value and label where
 * to continue. Resuming sets label's high bit and re-enters emit with a null value and this
 * continuation.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationB extends ContinuationImpl {
    public Object result;
    public int label;
    public final FieldMappingCollector this$0;

    public EmitContinuationB(FieldMappingCollector fieldMappingCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = fieldMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark this call as resuming the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
