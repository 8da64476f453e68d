package com.ixrevan.sns.internal.features.presentation.poa;

import com.ixrevan.sns.internal.features.data.model.common.ApiResponse;
import com.ixrevan.sns.internal.features.domain.documents.DocumentUploadRequest;
import com.ixrevan.sns.internal.features.domain.documents.DocumentsFetcher;

import kotlin.coroutines.Continuation;

/**
 * Keeps the suspended state of PoaInteractor.submitUpload. The fetcher, response and request are
 * held in L$0 to L$2 across suspension points.
 */
public final class PoaSubmitContinuation extends v9.d_2 {
    public DocumentsFetcher L$0;
    public ApiResponse L$1;
    public DocumentUploadRequest L$2;
    public Object result;
    public int label;
    public final PoaInteractor interactor;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the label before re-entering the suspend method
        label |= 0x80000000;
        // The request argument is null on this path. The request saved in L$2 is the one kept
        // across the suspension.
        return interactor.submitUpload((DocumentUploadRequest) null, (Continuation) this);
    }

    public PoaSubmitContinuation(PoaInteractor interactor, Continuation continuation) {
        super(continuation);
        this.interactor = interactor;
    }
}
