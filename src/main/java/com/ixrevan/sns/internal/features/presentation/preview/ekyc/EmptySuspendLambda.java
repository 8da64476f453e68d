package com.ixrevan.sns.internal.features.presentation.preview.ekyc;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Ignores the incoming EkycScopeState and always yields EkycEmptyState.INSTANCE. Nothing is
 * captured, so create drops its argument.
 */
public final class EmptySuspendLambda extends v9.m_2 implements Function2 {
    public EmptySuspendLambda(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EmptySuspendLambda) create((EkycScopeState) obj, (Continuation) obj2)).invokeSuspend(n9.H_2.a);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EmptySuspendLambda(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        u9.c_2.f();
        n9.s_2.b(obj);
        return EkycEmptyState.INSTANCE;
    }
}
