package com.ixrevan.sns.internal.features.domain.ekyc;

import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings;

public final class DynamicRepositoryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int label;
    public final EkycDocumentUseCase useCase;
    public LocalizedStrings dynamicRepository;
    public String stepName;
    public String pathId;
    public String token;

    public DynamicRepositoryContinuation(EkycDocumentUseCase ekycDocumentUseCase, kotlin.coroutines.jvm.internal.ContinuationImpl c) {
        super(c);
        this.useCase = ekycDocumentUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE sets only the sign bit, so whatever the low bits of label hold
        // survives this re-entry into resolve.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.resolve(null, null, null, this);
    }
}
