/*
 * Suspension state for NonEmptySetFilter.emit, keeping the resumed result and state label.
 * Resuming re-enters emit with a null value and this continuation, so emit continues from the
 * stored label.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker;

import kotlin.coroutines.Continuation;

public final class MappedItemsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;

    public final NonEmptySetFilter mapper;

    public MappedItemsContinuation(NonEmptySetFilter nonEmptySetFilter, Continuation continuation) {
        super(continuation);
        this.mapper = nonEmptySetFilter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the continuation as being resumed.
        this.label |= 0x80000000;
        return this.mapper.emit(null, this);
    }
}
