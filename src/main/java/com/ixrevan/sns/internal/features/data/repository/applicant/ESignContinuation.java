/*
 * Carries an ESignModel, the resumed value and label for ApplicantRepository2.submitESign. Each
 * resume goes through invokeSuspend, which records the value, sets the sign bit of label and calls
 * submitESign with a null model and this continuation, passing back whatever it returns.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant;

import com.ixrevan.sns.internal.features.data.model.esign.ESignModel;

// Keeps the state of ApplicantRepository2.submitESign between suspensions.
public final class ESignContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ESignModel model;
    public Object result;
    public int label;
    public final ApplicantRepository2 repository;

    public ESignContinuation(ApplicantRepository2 applicantRepository2, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = applicantRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.submitESign(null, this);
    }
}
