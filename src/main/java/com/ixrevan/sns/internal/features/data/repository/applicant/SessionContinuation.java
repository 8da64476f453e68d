/*
 * Holds applicantId, sessionId, the resumed value and label for
 * ApplicantRepository2.createSession. invokeSuspend records the value, flags label and calls
 * createSession with two null ids, an empty map from MapsKt.emptyMap and itself, returning its
 * result unchanged.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant;


// Keeps the state of ApplicantRepository2.createSession between suspensions.
public final class SessionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String applicantId;
    public String sessionId;
    public Object result;
    public int label;
    public final ApplicantRepository2 repository;

    public SessionContinuation(ApplicantRepository2 applicantRepository2, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = applicantRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.createSession(null, null, kotlin.collections.MapsKt.emptyMap(), this);
    }
}
