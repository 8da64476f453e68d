/*
 * Saves the progress of ESignViewModel.initialize while it is suspended, then re-enters initialize
 * with only this frame.
 */
package com.ixrevan.sns.internal.features.presentation.esign;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubmitContinuation extends ContinuationImpl {
    /**
     * L$0 and L$1 hold two locals of initialize across the suspension.
     */
    public Object L$0;
    public Object L$1;
    public Object result;
    /**
     * Resume point inside initialize.
     */
    public int label;
    public final ESignViewModel this$0;

    public SubmitContinuation(ESignViewModel eSignViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = eSignViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks this call as a resumption of the suspended method.
        this.label |= 0x80000000;
        // initialize has no other parameter, so it reads everything it needs from this frame.
        return this.this$0.initialize(this);
    }
}
