/*
 * Coroutine frame for UiEventFilter.emit. When resumed it stores the result, sets the resume flag
 * in label and calls emit again with this frame, so emission continues where it suspended.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CountryResolver extends ContinuationImpl {
    public Object result;
    public int label;
    public final UiEventFilter filter;

    public CountryResolver(UiEventFilter uiEventFilter, Continuation continuation) {
        super(continuation);
        this.filter = uiEventFilter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.filter.emit(null, this);
    }
}
