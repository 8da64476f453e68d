package com.ixrevan.sns.internal.features.presentation.preview.applicantdata;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import n9.H_2;

/**
 * Takes the current ViewState and returns a copy whose first field is replaced by o9.p_2.l(). The
 * body returns right away and never suspends.
 */
public final class ResetFormStateLambda extends v9.m_2 implements Function2 {
    public Object state;

    public ResetFormStateLambda(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetFormStateLambda) create((ViewState) obj, (Continuation) obj2)).invokeSuspend(H_2.a);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ResetFormStateLambda lambda = new ResetFormStateLambda(continuation);
        lambda.state = obj;
        return lambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        u9.c_2.f();
        // 62 is binary 111110. Bit 0 is clear, so the first argument is applied, and each set bit
        // keeps that field's current value.
        n9.s_2.b(obj);
        // Mask 62: only the first field is replaced, the others keep their current values
        return ViewState.copy$default((ViewState) this.state, o9.p_2.l(), null, null, null, null, false, 62);
    }
}
