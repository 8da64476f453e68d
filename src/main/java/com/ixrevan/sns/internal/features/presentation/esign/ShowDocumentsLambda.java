/*
 * Reducer that sets loading on. It returns a copy of ESignViewState in which content, button text,
 * button flag and screen info are unchanged.
 */
package com.ixrevan.sns.internal.features.presentation.esign;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ShowDocumentsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;

    public ShowDocumentsLambda(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run is a new instance holding its input in L$0.
        ShowDocumentsLambda showDocumentsLambda = new ShowDocumentsLambda(continuation);
        showDocumentsLambda.L$0 = obj;
        return showDocumentsLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The suspension marker is fetched but unused; there is no suspension point.
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume value is rethrown before the state is read.
        ResultKt.throwOnFailure(obj);
        ESignViewState state = (ESignViewState) this.L$0;
        // The last copy argument is the loading flag, and it is set to true.
        return state.copy(state.getContent(), state.getButtonText(), state.isButtonEnabled(), state.getScreenInfo(), true);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A non-ESignViewState argument fails the cast; the result is returned synchronously.
        return ((ShowDocumentsLambda) create((ESignViewState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
