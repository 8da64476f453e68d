/*
 * Reducer that resets the content of the e-sign view. Button text, button flag, screen info and
 * loading pass through unchanged, so only the screen body starts over.
 */
package com.ixrevan.sns.internal.features.presentation.esign;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Reducer that puts a fresh InitialState into the view state and keeps the rest.
 */
public final class ResetStateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the input state of the current run.
     */
    public Object L$0;

    public ResetStateLambda(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Every run uses its own instance, so concurrent runs do not share L$0.
        ResetStateLambda resetStateLambda = new ResetStateLambda(continuation);
        resetStateLambda.L$0 = obj;
        return resetStateLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The suspension marker is unused; this body returns at once.
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume value is rethrown before the state is read.
        ResultKt.throwOnFailure(obj);
        ESignViewState state = (ESignViewState) this.L$0;
        // A new InitialState is made on every run, so no instance is shared between states.
        return state.copy(new InitialState(), state.getButtonText(), state.isButtonEnabled(), state.getScreenInfo(), state.isLoading());
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to ESignViewState, and any other type throws.
        return ((ResetStateLambda) create((ESignViewState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
