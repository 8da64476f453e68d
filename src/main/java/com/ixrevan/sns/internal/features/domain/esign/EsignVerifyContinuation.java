/*
 * Resumes EsignVerifyUseCase.verify: it records the resumed value, sets label's sign bit and calls
 * verify again with this object.
 */
package com.ixrevan.sns.internal.features.domain.esign;

import n9.r_2;

public final class EsignVerifyContinuation extends v9.d_2 {

    public Object result;
    public int label;
    public final EsignVerifyUseCase useCase;

    public EsignVerifyContinuation(EsignVerifyUseCase esignVerifyUseCase, v9.d_2 c) {
        super(c);
        this.useCase = esignVerifyUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objVerify = this.useCase.verify(null, this);
        // The identity test against u9.c_2.f() returns that object as is; any other result goes
        // through r_2.a.
        if (objVerify == u9.c_2.f()) {
            return objVerify;
        }
        return r_2.a(objVerify);
    }
}
