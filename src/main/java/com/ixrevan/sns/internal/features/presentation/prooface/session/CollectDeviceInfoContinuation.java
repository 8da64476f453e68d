/*
 * Coroutine frame for DeviceFingerprintCollector.collectDeviceInfo. When resumed it keeps the
 * result, sets the resume flag and re-enters collectDeviceInfo with this frame.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectDeviceInfoContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DeviceFingerprintCollector collector;

    public CollectDeviceInfoContinuation(DeviceFingerprintCollector deviceFingerprintCollector, ContinuationImpl completion) {
        super(completion);
        this.collector = deviceFingerprintCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells collectDeviceInfo to reuse this frame and clear the flag, instead of
        // wrapping it in a new one.
        this.label |= Integer.MIN_VALUE;
        return this.collector.collectDeviceInfo(this);
    }
}
