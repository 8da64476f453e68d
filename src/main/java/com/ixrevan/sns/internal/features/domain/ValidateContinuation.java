/*
 * Resume state for VideoSelfieUploader.uploadVideoSelfieAsync. invokeSuspend saves the delivered
 * value into result, flags label with the sign bit to mark a resume, and re-enters the method with
 * itself as the continuation, passing null for the document info, applicant and string.
 */
package com.ixrevan.sns.internal.features.domain;

import com.ixrevan.sns.internal.features.data.model.common.Applicant;


/**
 * Carries only label and result for resuming VideoSelfieUploader.uploadVideoSelfieAsync
 * (the public form of uploadVideoSelfie).
 */
public final class ValidateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final VideoSelfieUploader uploader;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.uploader.uploadVideoSelfieAsync((VideoSelfieDocumentInfo) null, (Applicant) null, (String) null, this);
    }

    public ValidateContinuation(VideoSelfieUploader videoSelfieUploader, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.uploader = videoSelfieUploader;
    }
}
