/*
 * Holds the resumption state for the view model's suspending onPrepare, with label as the resume
 * point and result as the resumed value.
 */
package com.ixrevan.sns.internal.features.presentation.support;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OnPrepareContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SupportViewModel this$0;

    public OnPrepareContinuation(SupportViewModel supportViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = supportViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells onPrepare that it is resuming with this object rather than starting a
        // fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.onPrepare(this);
    }
}
