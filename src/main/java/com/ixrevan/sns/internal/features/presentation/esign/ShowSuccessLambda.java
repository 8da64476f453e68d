package com.ixrevan.sns.internal.features.presentation.esign;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import n9.ResultKt;
import n9.Unit;
import u9.IntrinsicsKt;
import v9.SuspendLambda;

public final class ShowSuccessLambda extends SuspendLambda implements Function2 {
    public Object L$0;

    public ShowSuccessLambda(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ShowSuccessLambda showSuccessLambda = new ShowSuccessLambda(continuation);
        showSuccessLambda.L$0 = obj;
        return showSuccessLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        return ESignViewState.copy$default((ESignViewState) this.L$0, null, false, null, true, 15);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowSuccessLambda) create((ESignViewState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
