/*
 * Resume state for the static CountryRepository.read, holding a repository, a CountryQuery, an
 * Applicant and a string between suspensions.
 */
package com.ixrevan.sns.internal.features.domain;

import com.ixrevan.sns.internal.features.data.model.common.Applicant;

import coroutines.Continuation2;

public final class ReadContinuation extends Continuation2 {
    public CountryRepository L$0;
    public CountryQuery L$1;
    public Applicant L$2;
    public String L$3;
    public int label;
    public final CountryRepository repository;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // After recording the result and flagging label as resumed, read is re-entered with this
        // object, which carries the saved state.
        return CountryRepository.read(this.repository, null, this);
    }

    public ReadContinuation(CountryRepository countryRepository, Continuation2 completion) {
        super(completion);
        this.repository = countryRepository;
    }
}
