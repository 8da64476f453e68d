package com.ixrevan.sns.internal.features.domain.esign;

import n9.r_2;

public final class EsignLoadContinuation extends v9.d_2 {

    public Object result;
    public int label;
    public final EsignLoadUseCase useCase;

    public EsignLoadContinuation(EsignLoadUseCase esignLoadUseCase, v9.d_2 c) {
        super(c);
        this.useCase = esignLoadUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objLoad = this.useCase.load(null, this);
        // This is an identity test, not equals. Only the exact u9.c_2.f() instance skips wrapping
        // by r_2.a.
        if (objLoad == u9.c_2.f()) {
            return objLoad;
        }
        return r_2.a(objLoad);
    }
}
