package com.ixrevan.sns.internal.features.domain.esign;

import n9.r_2;

public final class SignDocumentContinuation extends v9.d_2 {

    public Object result;
    public int label;
    public final SignDocumentUseCase useCase;

    public SignDocumentContinuation(SignDocumentUseCase signDocumentUseCase, v9.d_2 c) {
        super(c);
        this.useCase = signDocumentUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objSign = this.useCase.sign(null, null, this);
        // The u9.c_2.f() object must come back unwrapped, so this identity check has to stay ahead
        // of the r_2.a call.
        if (objSign == u9.c_2.f()) {
            return objSign;
        }
        return r_2.a(objSign);
    }
}
