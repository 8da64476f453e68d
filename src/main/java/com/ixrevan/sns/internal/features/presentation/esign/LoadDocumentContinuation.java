/*
 * Saves the progress of ESignViewModel.confirmOtp while it is suspended. L$0 keeps a String local
 * so the method can re-enter with a null argument.
 */
package com.ixrevan.sns.internal.features.presentation.esign;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadDocumentContinuation extends ContinuationImpl {
    public String L$0;
    public Object result;
    /**
     * Resume point inside confirmOtp.
     */
    public int label;
    public final ESignViewModel this$0;

    public LoadDocumentContinuation(ESignViewModel eSignViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = eSignViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks this call as a resumption of the suspended method.
        this.label |= 0x80000000;
        // The null String is intended; confirmOtp takes its input from L$0 in this frame.
        return this.this$0.confirmOtp((String) null, (ContinuationImpl) this);
    }
}
