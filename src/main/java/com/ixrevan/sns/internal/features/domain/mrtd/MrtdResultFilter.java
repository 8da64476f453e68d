package com.ixrevan.sns.internal.features.domain.mrtd;

import com.ixrevan.sns.nfc.api.SNSKinegramNfcDocumentReader;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Predicate that is true only when the state is a Result; every Status gives false.
 */
public final class MrtdResultFilter extends v9.m_2 implements Function2 {
    public Object state;

    public MrtdResultFilter(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object state, Object continuation) {
        SNSKinegramNfcDocumentReader.State readerState = (SNSKinegramNfcDocumentReader.State) state;
        Continuation cont = (Continuation) continuation;
        // A new filter is built on each call, so state is never shared between invocations.
        MrtdResultFilter filter = new MrtdResultFilter(cont);
        filter.state = readerState;
        return filter.invokeSuspend(n9.H_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        u9.c_2.f();
        n9.s_2.b(obj);
        boolean isResult = (Object) (SNSKinegramNfcDocumentReader.State) this.state instanceof SNSKinegramNfcDocumentReader.Result;
        return v9.b_2.a(isResult);
    }

    @Override
    public final Continuation create(Object state, Continuation continuation) {
        MrtdResultFilter filter = new MrtdResultFilter(continuation);
        filter.state = state;
        return filter;
    }
}
