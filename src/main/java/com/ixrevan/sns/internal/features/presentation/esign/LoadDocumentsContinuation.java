package com.ixrevan.sns.internal.features.presentation.esign;

import com.ixrevan.sns.internal.features.data.model.esign.EsignResponse;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for buildAgreementsPage. L$0, L$1 and I$0 keep its locals across suspension, so
 * re-entry passes null and reads this frame.
 */
public final class LoadDocumentsContinuation extends ContinuationImpl {
    public List L$0;
    public String L$1;
    public int I$0;
    public Object result;
    public int label;
    public final ESignViewModel this$0;

    public LoadDocumentsContinuation(ESignViewModel eSignViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = eSignViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks this call as a resumption of the suspended method.
        this.label |= 0x80000000;
        // The null argument is ignored on resumption because the method takes its state from this
        // frame.
        return this.this$0.buildAgreementsPage((EsignResponse) null, (ContinuationImpl) this);
    }
}
