/*
 * Sets the screen's loading flag as a state-reducing suspend lambda. The flag value is captured at
 * construction, and create binds the ViewState it is given to a new instance. invokeSuspend
 * returns the copied ViewState at once without suspending.
 */
package com.ixrevan.sns.internal.features.presentation.preview.applicantdata;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;


public final class SetLoadingLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $loading;
    public Object state;

    public SetLoadingLambda(boolean loading, Continuation continuation) {
        super(2, continuation);
        this.$loading = loading;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh lambda bound to the given state, then runs it with Unit as a
        // successful result.
        return ((SetLoadingLambda) create((ViewState) obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The captured flag is carried into the new instance, so the same value is applied to
        // whichever state invoke receives.
        SetLoadingLambda lambda = new SetLoadingLambda(this.$loading, continuation);
        lambda.state = obj;
        return lambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        // Mask 31: only the loading flag is replaced
        return ViewState.copy$default((ViewState) this.state, null, null, null, null, null, this.$loading, 31);
    }
}
