/*
 * Holds the suspended state of SdkInitializer.isDeviceCompromised. Each resume stores the
 * delivered value, sets the top bit of label and calls that method again with only this frame,
 * returning its raw result.
 */
package com.ixrevan.sns.internal.features.domain;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuationI extends ContinuationImpl {
    public int label;
    public Object result;
    public final SdkInitializer this$0;

    public LoadContinuationI(SdkInitializer sdkInitializer, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = sdkInitializer;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.isDeviceCompromised(this);
    }
}
