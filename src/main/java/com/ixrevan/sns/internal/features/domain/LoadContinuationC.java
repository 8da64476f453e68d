/*
 * Holds the suspended state of DocumentRepository.loadForCountry. On resume it re-enters that
 * method with a null CountryResultData and this frame.
 */
package com.ixrevan.sns.internal.features.domain;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuationC extends ContinuationImpl {
    public CountryResultData countryResult;
    public int label;
    public Object result;
    public final DocumentRepository this$0;

    public LoadContinuationC(DocumentRepository documentRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = documentRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        this.label |= Integer.MIN_VALUE;
        // The cast only fixes the parameter type for the call; the argument itself is null. Any
        // country data needed after a suspension has to come from countryResult.
        return this.this$0.loadForCountry((CountryResultData) null, this);
    }
}
