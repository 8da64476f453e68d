/*
 * Holds the suspended state of EkycErrorRepository.fetch; invokeSuspend stores the resumed value,
 * sets label's sign bit and re-enters fetch with this object.
 */
package com.ixrevan.sns.internal.features.domain.ekyc;

import n9.r_2;

public final class EkycFetchContinuation extends v9.d_2 {

    public Object result;
    public int label;
    public final EkycErrorRepository repository;
    public String stepName;

    public EkycFetchContinuation(EkycErrorRepository ekycErrorRepository, v9.d_2 c) {
        super(c);
        this.repository = ekycErrorRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objFetch = this.repository.fetch(null, this);
        // The result is matched by identity against u9.c_2.f(); that object is returned unchanged,
        // and any other value passes through r_2.a.
        if (objFetch == u9.c_2.f()) {
            return objFetch;
        }
        return r_2.a(objFetch);
    }
}
