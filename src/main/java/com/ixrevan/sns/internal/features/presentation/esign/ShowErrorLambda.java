package com.ixrevan.sns.internal.features.presentation.esign;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import n9.ResultKt;
import n9.Unit;
import u9.IntrinsicsKt;
import v9.SuspendLambda;

/**
 * Reducer over the view state held in L$0. invoke builds a new instance per call, so one call's
 * state never leaks into another.
 */
public final class ShowErrorLambda extends SuspendLambda implements Function2 {
    public Object L$0;

    public ShowErrorLambda(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ShowErrorLambda showErrorLambda = new ShowErrorLambda(continuation);
        showErrorLambda.L$0 = obj;
        return showErrorLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // copy$default applies arguments according to the mask. Keep both in step when editing.
        return ESignViewState.copy$default((ESignViewState) this.L$0, null, false, null, false, 15);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowErrorLambda) create((ESignViewState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
