/*
 * Suspend lambda that maps a ViewState to a copy carrying the captured showContent flag, leaving
 * the other five fields unchanged. invoke builds a fresh instance through create, stores the
 * incoming state in it, and runs invokeSuspend at once with Unit, so the update finishes without
 * suspending.
 */
package com.ixrevan.sns.internal.features.presentation.preview.selfie;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;



// Replaces the content visibility of the current view state.
public final class ShowContentStateLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final boolean showContent;

    public ShowContentStateLambda(boolean z, Continuation continuation) {
        super(2, continuation);
        this.showContent = z;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the resume value holds a failure, before any copy is built.
        kotlin.ResultKt.throwOnFailure(obj);
        // Mask 31 (binary 011111) sets bits 1 through 0x10, keeping videoFile, title, subtitle and
        // both button texts. Bit 0x20 is clear, so showContent comes from the argument.
        return ViewState.copy$default((ViewState) this.state, null, null, null, null, null, this.showContent, 31);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ShowContentStateLambda lambda = new ShowContentStateLambda(this.showContent, continuation);
        // The first argument becomes the state that invokeSuspend reads, so it must be a ViewState
        // or the cast there fails.
        lambda.state = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowContentStateLambda) create(obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
