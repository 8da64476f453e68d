/*
 * Reducer that marks the e-sign view as busy. It takes the current ESignViewState and returns a
 * new copy in which content, button text, button flag and screen info are passed through
 * unchanged.
 */
package com.ixrevan.sns.internal.features.presentation.esign;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class DocumentSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;

    public DocumentSuspendLambda(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run works on its own instance, with the input state stored in L$0.
        DocumentSuspendLambda documentSuspendLambda = new DocumentSuspendLambda(continuation);
        documentSuspendLambda.L$0 = obj;
        return documentSuspendLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The suspension marker goes unused; this body returns its result at once.
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume value is rethrown before any state is copied.
        ResultKt.throwOnFailure(obj);
        // Only the loading flag differs from the input state: it goes on.
        ESignViewState state = (ESignViewState) this.L$0;
        return state.copy(state.getContent(), state.getButtonText(), state.isButtonEnabled(), state.getScreenInfo(), true);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A non-ESignViewState argument fails the cast. Otherwise the copy is returned directly as
        // the result.
        return ((DocumentSuspendLambda) create((ESignViewState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
