/*
 * Resume state for the static CountryRepository.load, saving a repository and an iterator in L$0
 * and L$1 between suspensions.
 */
package com.ixrevan.sns.internal.features.domain;

import java.util.Iterator;

import coroutines.Continuation2;

public final class LoadContinuation extends Continuation2 {
    public CountryRepository L$0;
    public Iterator L$1;
    public int label;
    public final CountryRepository repository;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the next load call as a resume, and this continuation carries its
        // saved state.
        this.label |= Integer.MIN_VALUE;
        return CountryRepository.load(this.repository, null, null, this);
    }

    public LoadContinuation(CountryRepository countryRepository, Continuation2 completion) {
        super(completion);
        this.repository = countryRepository;
    }
}
