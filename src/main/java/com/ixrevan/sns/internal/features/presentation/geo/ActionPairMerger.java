/*
 * Builds a ButtonsPanel from two ButtonSpec arguments, keeping their order, as a suspending
 * function of three parameters. Every invoke copies the arguments into L$0 and L$1 of a new
 * instance and runs invokeSuspend right away, returning the panel with no suspension.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ActionPairMerger extends SuspendLambda implements Function3<ButtonSpec, ButtonSpec, Continuation<? super ButtonsPanel>, Object> {
    public ButtonSpec L$0;
    public ButtonSpec L$1;

    public ActionPairMerger(Continuation continuation) {
        super(3, continuation);
    }

    @Override
    public final Object invoke(ButtonSpec buttonSpec, ButtonSpec buttonSpec2, Continuation<? super ButtonsPanel> continuation) {
        // Building a separate instance per invocation stops two calls from overwriting each
        // other's stored arguments.
        ActionPairMerger actionPairMerger = new ActionPairMerger(continuation);
        actionPairMerger.L$0 = buttonSpec;
        actionPairMerger.L$1 = buttonSpec2;
        return actionPairMerger.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure in the resume value is rethrown here; Unit from invoke is not a failure.
        ResultKt.throwOnFailure(obj);
        return new ButtonsPanel(this.L$0, this.L$1);
    }
}
