/*
 * Coroutine body that tells the view model to open NFC settings. It is launched in the view
 * model's scope when NFC is present but switched off. The body never suspends; it fires a single
 * OpenNfcSettingsEvent and then finishes.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class FireEventContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final EidMainViewModel viewModel;

    public FireEventContinuation(EidMainViewModel eidMainViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = eidMainViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Makes a new instance bound to the given continuation and runs the body at once, with
        // Unit as the starting result.
        return new FireEventContinuation(this.viewModel, (Continuation) continuation).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The suspended marker is fetched but not used, because this body has no suspension
        // points.
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the coroutine was resumed with a failure, before any event is fired.
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.fireEvent(OpenNfcSettingsEvent.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Used by the coroutine machinery to make an instance tied to a new continuation. Each
        // launch therefore runs on its own object that shares the same view model.
        return new FireEventContinuation(this.viewModel, continuation);
    }
}
