package com.ixrevan.sns.internal.features.presentation.esign;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import n9.ResultKt;
import n9.Unit;
import u9.IntrinsicsKt;
import v9.SuspendLambda;

/**
 * Reducer over the view state in L$0. Each invoke creates its own instance through create before
 * running.
 */
public final class HideLoadingLambda extends SuspendLambda implements Function2 {
    public Object L$0;

    public HideLoadingLambda(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HideLoadingLambda hideLoadingLambda = new HideLoadingLambda(continuation);
        hideLoadingLambda.L$0 = obj;
        return hideLoadingLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume value is rethrown instead of yielding a state.
        ResultKt.throwOnFailure(obj);
        // Which arguments take effect depends on the mask as well as the values passed.
        return ESignViewState.copy$default((ESignViewState) this.L$0, null, false, null, false, 15);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HideLoadingLambda) create((ESignViewState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
