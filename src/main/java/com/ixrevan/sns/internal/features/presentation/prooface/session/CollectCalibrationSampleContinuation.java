/*
 * Coroutine frame for ExposureCalibrator.collectCalibrationSample. On resume it records the
 * result, flags itself as resuming and calls collectCalibrationSample again with itself.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectCalibrationSampleContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ExposureCalibrator calibrator;

    public CollectCalibrationSampleContinuation(ExposureCalibrator exposureCalibrator, ContinuationImpl completion) {
        super(completion);
        this.calibrator = exposureCalibrator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Without this flag the callee would treat the call as fresh and start a new frame instead
        // of continuing from label.
        this.label |= Integer.MIN_VALUE;
        return this.calibrator.collectCalibrationSample(this);
    }
}
