/*
 * Three-argument suspending function that pairs two ButtonSpec values into one ButtonsPanel. Its
 * shape, two values plus a continuation, fits flow combining.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

import kotlin.coroutines.Continuation;

public final class CombinePanels extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public ButtonSpec L$0;
    public ButtonSpec L$1;

    public CombinePanels(Continuation continuation) {
        super(3, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // A fresh instance is built on each call, so calls never share the L$ fields. The third
        // argument is the continuation.
        CombinePanels combinePanels = new CombinePanels((Continuation) obj3);
        combinePanels.L$0 = (ButtonSpec) obj;
        combinePanels.L$1 = (ButtonSpec) obj2;
        return combinePanels.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Throws if the resume value carries a failure. Nothing suspends here, so the panel is
        // returned directly.
        kotlin.ResultKt.throwOnFailure(obj);
        return new ButtonsPanel(this.L$0, this.L$1);
    }
}
