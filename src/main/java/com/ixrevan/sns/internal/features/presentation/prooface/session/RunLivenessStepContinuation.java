package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Frame for prepare (the liveness step's calibration); calibrator is kept across the suspension point.
 */
public final class RunLivenessStepContinuation extends ContinuationImpl {
    public final LivenessSessionHandler2 handler;
    public ExposureCalibrator calibrator;
    public Object result;
    public int label;

    public RunLivenessStepContinuation(LivenessSessionHandler2 livenessSessionHandler, ContinuationImpl completion) {
        super(completion);
        this.handler = livenessSessionHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells prepare to reuse this frame and continue from the saved
        // label.
        this.label |= Integer.MIN_VALUE;
        return this.handler.prepare((SessionParams) null, this);
    }
}
