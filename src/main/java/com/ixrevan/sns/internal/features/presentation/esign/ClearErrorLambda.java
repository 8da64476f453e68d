package com.ixrevan.sns.internal.features.presentation.esign;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import n9.ResultKt;
import n9.Unit;
import u9.IntrinsicsKt;
import v9.SuspendLambda;

/**
 * Reducer over the view state in L$0. Each invoke goes through create, which binds the state to a
 * new instance.
 */
public final class ClearErrorLambda extends SuspendLambda implements Function2 {
    public Object L$0;

    public ClearErrorLambda(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ClearErrorLambda clearErrorLambda = new ClearErrorLambda(continuation);
        clearErrorLambda.L$0 = obj;
        return clearErrorLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume value is rethrown before any state is built.
        ResultKt.throwOnFailure(obj);
        // The trailing mask, not only the arguments, decides what differs from the input state.
        return ESignViewState.copy$default((ESignViewState) this.L$0, null, false, null, false, 15);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearErrorLambda) create((ESignViewState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
