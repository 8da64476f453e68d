/*
 * Reducer that ends a busy phase of the e-sign view. It returns a copy of the current
 * ESignViewState whose content, button text, button flag and screen info are unchanged.
 */
package com.ixrevan.sns.internal.features.presentation.esign;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class HideLoadingLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;

    public HideLoadingLambda(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run works on a new instance, with the input state stored in L$0.
        HideLoadingLambda hideLoadingLambda = new HideLoadingLambda(continuation);
        hideLoadingLambda.L$0 = obj;
        return hideLoadingLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The suspension marker is not used; the copy is returned at once.
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume value is rethrown before the state is read.
        ResultKt.throwOnFailure(obj);
        // Only the loading flag differs from the input state: it goes off.
        ESignViewState state = (ESignViewState) this.L$0;
        return state.copy(state.getContent(), state.getButtonText(), state.isButtonEnabled(), state.getScreenInfo(), false);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A non-ESignViewState argument fails the cast. Unit serves as the resume value.
        return ((HideLoadingLambda) create((ESignViewState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
