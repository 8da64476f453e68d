/*
 * Holds the suspended state of ApplicantConfigLoader.load, keeping a config, an applicant and a
 * pending value across suspensions.
 */
package com.ixrevan.sns.internal.features.domain;

import com.ixrevan.sns.internal.features.data.model.common.ApiResponse;
import com.ixrevan.sns.internal.features.data.model.common.Applicant;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubmitContinuationN extends ContinuationImpl {
    public ApiResponse config;
    public Applicant applicant;
    public Object pendingValue;
    public int label;
    public Object result;
    public final ApplicantConfigLoader this$0;

    public SubmitContinuationN(ApplicantConfigLoader applicantConfigLoader, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = applicantConfigLoader;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        this.label |= Integer.MIN_VALUE;
        // Returns load's result directly. Unlike the frames that wrap their value, it neither
        // checks for the suspension marker nor boxes the result.
        return this.this$0.load(this);
    }
}
