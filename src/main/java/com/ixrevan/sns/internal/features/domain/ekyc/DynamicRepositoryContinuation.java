package com.ixrevan.sns.internal.features.domain.ekyc;

import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings;

public final class DynamicRepositoryContinuation extends v9.d_2 {

    public Object result;
    public int label;
    public final EkycDocumentUseCase useCase;
    public LocalizedStrings dynamicRepository;
    public String stepName;
    public String pathId;
    public String token;

    public DynamicRepositoryContinuation(EkycDocumentUseCase ekycDocumentUseCase, v9.d_2 c) {
        super(c);
        this.useCase = ekycDocumentUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE sets only the sign bit, so whatever the low bits of label hold
        // survives this re-entry into execute.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.execute(null, null, null, this);
    }
}
