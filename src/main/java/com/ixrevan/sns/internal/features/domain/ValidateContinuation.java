package com.ixrevan.sns.internal.features.domain;

import com.ixrevan.sns.internal.features.data.model.common.Applicant;

import coroutines.Continuation2;

/**
 * Carries only label and result for resuming VideoSelfieUploader.uploadVideoSelfie.
 */
public final class ValidateContinuation extends Continuation2 {
    public int label;
    public final VideoSelfieUploader uploader;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The casts select the four-argument overload. The sign bit marks this call as a
        // resumption.
        return this.uploader.uploadVideoSelfie((VsCallback) null, (Applicant) null, (String) null, (Continuation2) this);
    }

    public ValidateContinuation(VideoSelfieUploader videoSelfieUploader, Continuation2 completion) {
        super(completion);
        this.uploader = videoSelfieUploader;
    }
}
