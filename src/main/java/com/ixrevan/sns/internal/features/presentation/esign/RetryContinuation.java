/*
 * Saves the progress of ESignViewModel.sendSubmission while it is suspended, then re-enters it
 * with only this frame as an argument.
 */
package com.ixrevan.sns.internal.features.presentation.esign;

import v9.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    /**
     * A local of sendSubmission that is kept across the suspension.
     */
    public U9.B_2 L$0;
    public Object result;
    public int label;
    public final ESignViewModel this$0;

    public RetryContinuation(ESignViewModel eSignViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = eSignViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks this call as a resumption of the suspended method.
        this.label |= 0x80000000;
        // sendSubmission takes no other argument, so all of its saved progress lives in this
        // frame.
        return this.this$0.sendSubmission(this);
    }
}
