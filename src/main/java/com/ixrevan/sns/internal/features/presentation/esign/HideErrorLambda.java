/*
 * Reducer that returns a copy of ESignViewState with loading set to true and every other field
 * unchanged.
 */
package com.ixrevan.sns.internal.features.presentation.esign;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class HideErrorLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;

    public HideErrorLambda(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a new instance holding its input in L$0.
        HideErrorLambda hideErrorLambda = new HideErrorLambda(continuation);
        hideErrorLambda.L$0 = obj;
        return hideErrorLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The suspension marker goes unused; this body never suspends.
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume value is rethrown before the state is read.
        ResultKt.throwOnFailure(obj);
        ESignViewState state = (ESignViewState) this.L$0;
        // The fifth copy argument is the loading flag; here it is set to true.
        return state.copy(state.getContent(), state.getButtonText(), state.isButtonEnabled(), state.getScreenInfo(), true);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The argument must be an ESignViewState or the cast fails. The result is computed
        // synchronously.
        return ((HideErrorLambda) create((ESignViewState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
