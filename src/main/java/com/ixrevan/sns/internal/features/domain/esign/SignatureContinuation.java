/*
 * Resumes SignatureUseCase.createSignature by storing the resumed value, setting label's sign bit
 * and calling it again with this object.
 */
package com.ixrevan.sns.internal.features.domain.esign;

import n9.r_2;

public final class SignatureContinuation extends v9.d_2 {

    public Object result;
    public int label;
    public final SignatureUseCase useCase;

    public SignatureContinuation(SignatureUseCase signatureUseCase, v9.d_2 c) {
        super(c);
        this.useCase = signatureUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The call receives null, null, 0 and null beside this continuation, and its result is
        // then checked by identity against u9.c_2.f().
        Object objCreateSignature = this.useCase.createSignature(null, null, 0, null, this);
        if (objCreateSignature == u9.c_2.f()) {
            return objCreateSignature;
        }
        return r_2.a(objCreateSignature);
    }
}
