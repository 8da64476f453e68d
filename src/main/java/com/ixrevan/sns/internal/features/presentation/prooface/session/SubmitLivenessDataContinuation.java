package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Frame for runLiveness, which submits the liveness data; viewModel is kept across the suspension point.
 */
public final class SubmitLivenessDataContinuation extends ContinuationImpl {
    public final LivenessSessionHandler2 handler;
    public GatheringViewModel viewModel;
    public Object result;
    public int label;

    public SubmitLivenessDataContinuation(LivenessSessionHandler2 livenessSessionHandler, ContinuationImpl completion) {
        super(completion);
        this.handler = livenessSessionHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so runLiveness continues from label with this frame.
        this.label |= Integer.MIN_VALUE;
        return this.handler.runLiveness(null, null, this);
    }
}
