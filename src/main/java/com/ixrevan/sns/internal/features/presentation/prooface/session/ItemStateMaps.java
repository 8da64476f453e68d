/*
 * Coroutine frame for ExposureCalibrator.runCalibration. On resume it keeps the result, sets the
 * sign bit of label and calls runCalibration with this frame, so calibration goes on from its
 * saved step.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ItemStateMaps extends ContinuationImpl {
    public Object result;
    public int label;
    public final ExposureCalibrator calibrator;

    public ItemStateMaps(ExposureCalibrator exposureCalibrator, ContinuationImpl completion) {
        super(completion);
        this.calibrator = exposureCalibrator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.calibrator.runCalibration(this);
    }
}
