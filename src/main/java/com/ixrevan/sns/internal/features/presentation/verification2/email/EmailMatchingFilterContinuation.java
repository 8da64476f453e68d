/*
 * Holds the suspended state of EmailMatchingFilter.emit: the resume result and a label, which emit
 * reads back when it continues.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email;

import kotlin.coroutines.Continuation;

public final class EmailMatchingFilterContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final EmailMatchingFilter filter;
    public Object result;

    public EmailMatchingFilterContinuation(EmailMatchingFilter emailMatchingFilter, Continuation continuation) {
        super(continuation);
        this.filter = emailMatchingFilter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumption, so emit can reuse this object. Null is
        // passed because the value is kept in the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.filter.emit(null, this);
    }
}
