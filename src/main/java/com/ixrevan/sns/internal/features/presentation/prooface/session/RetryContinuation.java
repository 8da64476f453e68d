/*
 * Coroutine frame for ExposureCalibrator.emitExposureAndCollect. invokeSuspend saves the resume
 * result, flags the frame as resuming and calls emitExposureAndCollect with this frame so it
 * continues from label.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ExposureCalibrator calibrator;

    public RetryContinuation(ExposureCalibrator exposureCalibrator, ContinuationImpl completion) {
        super(completion);
        this.calibrator = exposureCalibrator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.calibrator.emitExposureAndCollect(0.0f, this);
    }
}
