/*
 * Saves the progress of ESignViewModel.storeProvidedData while it is suspended. On resumption it
 * stores the result and calls that method again with a null argument, so the method reads its
 * state back from this frame.
 */
package com.ixrevan.sns.internal.features.presentation.esign;

import com.ixrevan.sns.internal.features.data.model.esign.ProvidedData;

import v9.ContinuationImpl;

public final class CancelContinuation extends ContinuationImpl {
    /**
     * A local of storeProvidedData that must outlive the suspension.
     */
    public U9.B_2 L$0;
    public Object result;
    /**
     * Resume point inside storeProvidedData.
     */
    public int label;
    public final ESignViewModel this$0;

    public CancelContinuation(ESignViewModel eSignViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = eSignViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks this call as a resumption of the suspended method.
        this.label |= 0x80000000;
        // The null argument is intended: the method takes its input from this frame, not from the
        // parameter.
        return this.this$0.storeProvidedData((ProvidedData) null, (ContinuationImpl) this);
    }
}
