/*
 * A suspending three-argument function that puts two ButtonSpec values into one ButtonsPanel in
 * the order they are passed. Each invoke builds a fresh instance, stores the two arguments in L$0
 * and L$1, and runs invokeSuspend at once, which returns without suspending.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ActionPairCombiner extends SuspendLambda implements Function3<ButtonSpec, ButtonSpec, Continuation<? super ButtonsPanel>, Object> {
    public ButtonSpec L$0;
    public ButtonSpec L$1;

    public ActionPairCombiner(Continuation continuation) {
        super(3, continuation);
    }

    @Override
    public final Object invoke(ButtonSpec buttonSpec, ButtonSpec buttonSpec2, Continuation<? super ButtonsPanel> continuation) {
        // A new instance for each call means calls running at the same time never share the L$0
        // and L$1 slots.
        ActionPairCombiner actionPairCombiner = new ActionPairCombiner(continuation);
        actionPairCombiner.L$0 = buttonSpec;
        actionPairCombiner.L$1 = buttonSpec2;
        return actionPairCombiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value is a failure; the Unit passed by invoke goes through
        // unchanged.
        ResultKt.throwOnFailure(obj);
        return new ButtonsPanel(this.L$0, this.L$1);
    }
}
