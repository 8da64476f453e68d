/*
 * Suspend lambda that receives CountryResult values and hands each non-null one to a callback
 * without suspending.
 */
package com.ixrevan.sns.internal.core.presentation.common;

import com.ixrevan.sns.internal.features.domain.CountryResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CountryResultCollector extends SuspendLambda implements Function2<CountryResult, Continuation<? super Unit>, Object> {
    /**
     * Holds the value given to create; every invocation works on a fresh instance with its own
     * value.
     */
    public Object value;
    public final Function1<? super CountryResult, Unit> callback;

    public CountryResultCollector(Function1<? super CountryResult, Unit> callback, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        CountryResultCollector countryResultCollector = new CountryResultCollector(this.callback, continuation);
        countryResultCollector.value = obj;
        return countryResultCollector;
    }

    @Override
    public final Object invoke(CountryResult countryResult, Continuation<? super Unit> continuation) {
        // Each call builds a new instance through create and runs its body at once with Unit as
        // the resume value.
        return ((CountryResultCollector) create(countryResult, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows when the resume value is a failed Result; otherwise the body completes without
        // suspending.
        ResultKt.throwOnFailure(obj);
        CountryResult countryResult = (CountryResult) this.value;
        // A null result is ignored and the callback is not called; the lambda still returns Unit.
        if (countryResult != null) {
            this.callback.invoke(countryResult);
        }
        return Unit.INSTANCE;
    }
}
