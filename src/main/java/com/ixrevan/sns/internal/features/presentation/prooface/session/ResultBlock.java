/*
 * Function reference bound to a StateHolder. It suspends until the holder's state flow holds a
 * non-null value and then returns that first value.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ResultBlock extends FunctionReferenceImpl implements Function1 {
    public ResultBlock(Object obj) {
        super(1, obj, StateHolder.class, "awaitTerminalState", "awaitTerminalState(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        StateHolder stateHolder = (StateHolder) this.receiver;
        // filterNotNull skips the initial null, and first stops collecting after one match. If the
        // state is already non-null, it returns without waiting.
        return kotlinx.coroutines.flow.FlowKt.first(kotlinx.coroutines.flow.FlowKt.filterNotNull(stateHolder.state), continuation);
    }
}
