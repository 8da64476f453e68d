/*
 * Combines two ButtonSpec values into a ButtonsPanel as a suspending three-argument function,
 * first argument first. invoke stores both arguments on a freshly built instance and calls
 * invokeSuspend directly, so the panel is returned without the coroutine ever suspending.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ActionPairJoiner extends SuspendLambda implements Function3<ButtonSpec, ButtonSpec, Continuation<? super ButtonsPanel>, Object> {
    public ButtonSpec L$0;
    public ButtonSpec L$1;

    public ActionPairJoiner(Continuation continuation) {
        super(3, continuation);
    }

    @Override
    public final Object invoke(ButtonSpec buttonSpec, ButtonSpec buttonSpec2, Continuation<? super ButtonsPanel> continuation) {
        // Each call gets its own instance, so the L$0 and L$1 slots belong to that call alone.
        ActionPairJoiner actionPairJoiner = new ActionPairJoiner(continuation);
        actionPairJoiner.L$0 = buttonSpec;
        actionPairJoiner.L$1 = buttonSpec2;
        return actionPairJoiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Throws if it is handed a failed result; the Unit supplied by invoke passes.
        ResultKt.throwOnFailure(obj);
        return new ButtonsPanel(this.L$0, this.L$1);
    }
}
