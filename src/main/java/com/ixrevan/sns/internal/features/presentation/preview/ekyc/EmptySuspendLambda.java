/*
 * Suspend lambda that ignores the state it receives and always yields EkycEmptyState.INSTANCE. It
 * completes without suspending.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class EmptySuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public EmptySuspendLambda(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The EkycScopeState cast checks the argument type even though its value is never used.
        return ((EmptySuspendLambda) create((EkycScopeState) obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The incoming state is dropped here, so no field is kept.
        return new EmptySuspendLambda(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        // The same singleton is returned on every call.
        return EkycEmptyState.INSTANCE;
    }
}
