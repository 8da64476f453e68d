package com.ixrevan.sns.internal.features.domain.esign;

import n9.r_2;

public final class EsignSubmitContinuation extends v9.d_2 {

    public Object result;
    public int label;
    public final EsignSubmitUseCase useCase;

    public EsignSubmitContinuation(EsignSubmitUseCase esignSubmitUseCase, v9.d_2 c) {
        super(c);
        this.useCase = esignSubmitUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objSubmit = this.useCase.submit(null, null, this);
        // Only the exact u9.c_2.f() instance is returned unwrapped; every other submit result goes
        // through r_2.a.
        if (objSubmit == u9.c_2.f()) {
            return objSubmit;
        }
        return r_2.a(objSubmit);
    }
}
