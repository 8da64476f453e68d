/*
 * Function reference to LivenessSessionHandler2.runSession, bound to one handler. This lets
 * runSession be passed around as a one-argument function whose only argument is the continuation.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SessionBlock extends FunctionReferenceImpl implements Function1 {
    public SessionBlock(LivenessSessionHandler2 livenessSessionHandler) {
        super(1, livenessSessionHandler, LivenessSessionHandler2.class, "runSession", "runSession(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        // The bound receiver must be a LivenessSessionHandler2 or this cast fails.
        LivenessSessionHandler2 livenessSessionHandler = (LivenessSessionHandler2) this.receiver;
        // The result is passed through unchanged, including COROUTINE_SUSPENDED when runSession
        // suspends.
        return livenessSessionHandler.runSession(continuation);
    }
}
