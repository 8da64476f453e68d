package com.ixrevan.sns.internal.features.presentation.esign;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import n9.ResultKt;
import n9.Unit;
import u9.IntrinsicsKt;
import v9.SuspendLambda;

/**
 * Reducer that puts a fresh InitialState into the view state and leaves the rest to copy$default.
 */
public final class ResetStateLambda extends SuspendLambda implements Function2 {
    public Object L$0;

    public ResetStateLambda(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ResetStateLambda resetStateLambda = new ResetStateLambda(continuation);
        resetStateLambda.L$0 = obj;
        return resetStateLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume value is rethrown here, so no new state is returned.
        ResultKt.throwOnFailure(obj);
        // The mask decides which arguments apply. Editing one without the other changes which
        // fields get replaced.
        return ESignViewState.copy$default((ESignViewState) this.L$0, new InitialState(), false, null, false, 30);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetStateLambda) create((ESignViewState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
