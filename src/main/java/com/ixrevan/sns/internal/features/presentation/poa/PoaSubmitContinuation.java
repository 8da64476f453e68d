package com.ixrevan.sns.internal.features.presentation.poa;

import com.ixrevan.sns.internal.features.data.model.common.ApiResponse;
import com.ixrevan.sns.internal.features.domain.documents.UploadWarnings;
import com.ixrevan.sns.internal.features.domain.documents.DocumentsFetcher;

import kotlin.coroutines.Continuation;

/**
 * Keeps the suspended state of PoaInteractor.onDocumentsUploadCompleted on an upload's warnings.
 * The fetcher, response and warnings are held in L$0 to L$2 across suspension points.
 */
public final class PoaSubmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public DocumentsFetcher L$0;
    public ApiResponse L$1;
    public UploadWarnings L$2;
    public Object result;
    public int label;
    public final PoaInteractor interactor;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the label before re-entering the suspend method
        label |= 0x80000000;
        // The result argument is null on this path. The warnings saved in L$2 are the ones kept
        // across the suspension.
        return interactor.onDocumentsUploadCompleted((UploadWarnings) null, (Continuation) this);
    }

    public PoaSubmitContinuation(PoaInteractor interactor, Continuation continuation) {
        super(continuation);
        this.interactor = interactor;
    }
}
