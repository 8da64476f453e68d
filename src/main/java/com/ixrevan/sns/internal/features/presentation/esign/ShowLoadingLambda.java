package com.ixrevan.sns.internal.features.presentation.esign;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import n9.ResultKt;
import n9.Unit;
import u9.IntrinsicsKt;
import v9.SuspendLambda;

/**
 * Reducer over the view state in L$0. A fresh instance is made per invoke, so calls never share
 * state.
 */
public final class ShowLoadingLambda extends SuspendLambda implements Function2 {
    public Object L$0;

    public ShowLoadingLambda(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ShowLoadingLambda showLoadingLambda = new ShowLoadingLambda(continuation);
        showLoadingLambda.L$0 = obj;
        return showLoadingLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume value is rethrown here, so no state is built.
        ResultKt.throwOnFailure(obj);
        // copy$default applies arguments only where the mask allows. Change value and mask
        // together.
        return ESignViewState.copy$default((ESignViewState) this.L$0, null, false, null, true, 15);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowLoadingLambda) create((ESignViewState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
