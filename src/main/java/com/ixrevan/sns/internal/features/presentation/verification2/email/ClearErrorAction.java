/*
 * Runs on each value of EmailViewModel.inputText and sets buttonError back to null. Any
 * informational or blocking message therefore disappears as soon as the input changes, including
 * on the initial null value the state flow replays.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;


public final class ClearErrorAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final EmailViewModel viewModel;

    public ClearErrorAction(EmailViewModel emailViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = emailViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per emission keeps runs independent; the emitted text is ignored.
        return new ClearErrorAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object text, Object continuation) {
        return ((ClearErrorAction) create(text, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The suspend marker is fetched but never returned, because this body never suspends.
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume result is rethrown here before the error is cleared.
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.buttonError.setValue(null);
        return kotlin.Unit.INSTANCE;
    }
}
