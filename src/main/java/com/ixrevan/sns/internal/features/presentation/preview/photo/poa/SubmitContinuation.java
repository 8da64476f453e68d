package com.ixrevan.sns.internal.features.presentation.preview.photo.poa;

import com.ixrevan.sns.internal.features.data.model.common.ApiResponse;
import com.ixrevan.sns.internal.features.data.model.common.Applicant;

import kotlin.coroutines.Continuation;

/**
 * Saved suspend state for ProofOfAddressViewModel.onApplicantLoaded. state and type keep the
 * Applicant and ApiResponse alive while the call is suspended.
 */
public final class SubmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Applicant state;
    public ApiResponse type;
    public Object result;
    public int label;
    public final ProofOfAddressViewModel owner;

    public SubmitContinuation(ProofOfAddressViewModel proofOfAddressViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = proofOfAddressViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        // The arguments are null because on resumption onApplicantLoaded reads its inputs back from this
        // continuation, not from its parameters.
        return this.owner.onApplicantLoaded((Applicant) null, (ApiResponse) null, (Continuation) this);
    }
}
