package com.ixrevan.sns.internal.features.domain;

import com.ixrevan.sns.internal.features.data.model.common.DocumentRecord;

import java.util.ArrayList;
import java.util.Iterator;


/**
 * Keeps the callback, string, list, iterator and current DocumentRecord that
 * CountryPrefillUseCase.invoke holds between suspensions.
 */
public final class UploadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public DocumentCallback L$0;
    public String L$1;
    public ArrayList L$2;
    public Iterator L$3;
    public DocumentRecord L$4;
    public int label;
    public final CountryPrefillUseCase prefillUseCase;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The sign bit set above marks this as a resumed call.
        return this.prefillUseCase.invoke((DocumentCallback) null, this);
    }

    public UploadContinuation(CountryPrefillUseCase countryPrefillUseCase, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.prefillUseCase = countryPrefillUseCase;
    }
}
