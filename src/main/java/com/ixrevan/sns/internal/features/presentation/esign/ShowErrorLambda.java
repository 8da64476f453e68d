/*
 * Reducer that leaves the busy state. It returns a copy of ESignViewState whose content, button
 * text, button flag and screen info are kept as they are.
 */
package com.ixrevan.sns.internal.features.presentation.esign;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ShowErrorLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;

    public ShowErrorLambda(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per run holds its own input state in L$0.
        ShowErrorLambda showErrorLambda = new ShowErrorLambda(continuation);
        showErrorLambda.L$0 = obj;
        return showErrorLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The suspension marker is not used; this body never suspends.
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume value is rethrown before the state is copied.
        ResultKt.throwOnFailure(obj);
        // Only the loading flag differs from the input state: it goes off.
        ESignViewState state = (ESignViewState) this.L$0;
        return state.copy(state.getContent(), state.getButtonText(), state.isButtonEnabled(), state.getScreenInfo(), false);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an ESignViewState, and Unit is the resume value.
        return ((ShowErrorLambda) create((ESignViewState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
