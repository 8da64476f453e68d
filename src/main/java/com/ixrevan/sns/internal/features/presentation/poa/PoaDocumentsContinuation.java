/*
 * Holds the suspended state of PoaInteractor.loadDocuments in the L$ slots, result and label, and
 * invokeSuspend stores the resumed value and calls loadDocuments again with this object as its
 * continuation.
 */
package com.ixrevan.sns.internal.features.presentation.poa;

import com.ixrevan.sns.internal.features.data.model.common.ApplicantInfo;

import java.util.ArrayList;

public final class PoaDocumentsContinuation extends v9.d_2 {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public String L$4;
    public ArrayList L$5;
    public Object result;
    public int label;
    public final PoaInteractor interactor;

    public PoaDocumentsContinuation(PoaInteractor interactor, v9.d_2 completion) {
        super(completion);
        this.interactor = interactor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the label before re-entering the suspend method
        label |= 0x80000000;
        // The ApplicantInfo argument is null here, so loadDocuments has to rely on what this
        // object holds.
        return interactor.loadDocuments((ApplicantInfo) null, (v9.d_2) this);
    }
}
