package com.ixrevan.sns.internal.features.presentation.esign;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import n9.ResultKt;
import n9.Unit;
import u9.IntrinsicsKt;
import v9.SuspendLambda;

/**
 * Reducer over the current ESignViewState. create stores that state in L$0 on a new instance, so
 * each call works on its own input.
 */
public final class DocumentSuspendLambda extends SuspendLambda implements Function2 {
    public Object L$0;

    public DocumentSuspendLambda(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DocumentSuspendLambda documentSuspendLambda = new DocumentSuspendLambda(continuation);
        documentSuspendLambda.L$0 = obj;
        return documentSuspendLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume value is rethrown here, so no state is produced.
        ResultKt.throwOnFailure(obj);
        // copy$default takes its changes from both the arguments and the trailing mask. Change
        // them together.
        return ESignViewState.copy$default((ESignViewState) this.L$0, null, false, null, true, 15);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DocumentSuspendLambda) create((ESignViewState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
