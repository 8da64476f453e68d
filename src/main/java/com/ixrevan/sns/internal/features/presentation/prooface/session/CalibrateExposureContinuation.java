/*
 * Keeps the suspended state of ExposureCalibrator.calibrateExposure so the call can resume later.
 * On resume, invokeSuspend stores the incoming value and calls calibrateExposure again, passing
 * this frame.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import com.ixrevan.sns.internal.features.data.model.prooface.CalibrationSample;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CalibrateExposureContinuation extends ContinuationImpl {
    public Object savedValue;
    public CalibrationSample sample;
    public Object result;
    public int label;
    public final ExposureCalibrator calibrator;

    public CalibrateExposureContinuation(ExposureCalibrator exposureCalibrator, ContinuationImpl completion) {
        super(completion);
        this.calibrator = exposureCalibrator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this frame as resuming, so calibrateExposure continues at the saved
        // label instead of building a new frame.
        this.label |= Integer.MIN_VALUE;
        return this.calibrator.calibrateExposure(null, this);
    }
}
