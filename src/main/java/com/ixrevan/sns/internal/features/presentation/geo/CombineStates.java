/*
 * Suspending three-argument function that combines two ButtonSpec values into a ButtonsPanel, the
 * first value as the first button.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

import kotlin.coroutines.Continuation;

public final class CombineStates extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public ButtonSpec L$0;
    public ButtonSpec L$1;

    public CombineStates(Continuation continuation) {
        super(3, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each call builds its own instance to hold the two inputs. The third argument is the
        // continuation.
        CombineStates combineStates = new CombineStates((Continuation) obj3);
        combineStates.L$0 = (ButtonSpec) obj;
        combineStates.L$1 = (ButtonSpec) obj2;
        return combineStates.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Throws if a failure result is passed in. The body never suspends and returns the panel
        // at once.
        kotlin.ResultKt.throwOnFailure(obj);
        return new ButtonsPanel(this.L$0, this.L$1);
    }
}
