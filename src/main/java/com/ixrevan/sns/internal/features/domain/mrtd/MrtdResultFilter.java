/*
 * A suspend predicate over Kinegram reader states that returns true only for a Result state and
 * false for any other state. It never suspends: invoke builds a fresh instance holding the state
 * and runs invokeSuspend at once.
 */
package com.ixrevan.sns.internal.features.domain.mrtd;

import com.ixrevan.sns.nfc.api.SNSKinegramNfcDocumentReader;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class MrtdResultFilter extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;

    public MrtdResultFilter(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object state, Object continuation) {
        SNSKinegramNfcDocumentReader.State readerState = (SNSKinegramNfcDocumentReader.State) state;
        Continuation cont = (Continuation) continuation;
        // A new instance per call keeps the state field from being shared between evaluations.
        MrtdResultFilter filter = new MrtdResultFilter(cont);
        filter.state = readerState;
        return filter.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed result passed in is rethrown before the check; invoke always passes Unit, so
        // this only matters for callers that go through create.
        kotlin.ResultKt.throwOnFailure(obj);
        boolean isResult = (Object) (SNSKinegramNfcDocumentReader.State) this.state instanceof SNSKinegramNfcDocumentReader.Result;
        return kotlin.coroutines.jvm.internal.Boxing.boxBoolean(isResult);
    }

    @Override
    public final Continuation create(Object state, Continuation continuation) {
        MrtdResultFilter filter = new MrtdResultFilter(continuation);
        filter.state = state;
        return filter;
    }
}
