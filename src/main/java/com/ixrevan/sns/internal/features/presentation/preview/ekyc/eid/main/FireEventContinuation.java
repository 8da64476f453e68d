package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that fires OpenNfcSettingsEvent on the given view model exactly once.
 */
public final class FireEventContinuation extends v9.m_2 implements Function2 {

    public final EidMainViewModel viewModel;

    public FireEventContinuation(EidMainViewModel eidMainViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = eidMainViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each invocation builds a fresh instance and runs it immediately.
        return new FireEventContinuation(this.viewModel, (Continuation) continuation).invokeSuspend(n9.H_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        u9.c_2.f();
        n9.s_2.b(obj);
        L9.k_2[] delegatedProperties = EidMainViewModel.$$delegatedProperties;
        // Nothing in this body suspends, so the event fires and the coroutine completes in one
        // step.
        this.viewModel.fireEvent(OpenNfcSettingsEvent.INSTANCE);
        return n9.H_2.a;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FireEventContinuation(this.viewModel, continuation);
    }
}
