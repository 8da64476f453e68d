/*
 * A two-argument suspend lambda that receives each ViewState and passes it to the fragment's
 * updateCommonUiState. invoke builds a fresh instance bound to the given continuation, stores the
 * state in its state field and runs invokeSuspend at once, while create does the same setup
 * without running it. Each emission is therefore handled by its own copy.
 */
package com.ixrevan.sns.internal.features.presentation.error;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.ixrevan.sns.core.presentation.base.IdDocSetTypeProvider;
import com.ixrevan.sns.core.presentation.base.ViewState;

// Forwards each collected UI state to the error fragment.
public final class CommonUiStateCollector extends SuspendLambda implements Function2 {
    public Object state;
    public final SNSErrorFragment fragment;

    public CommonUiStateCollector(SNSErrorFragment sNSErrorFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = sNSErrorFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ViewState viewState = (ViewState) obj;
        Continuation continuation = (Continuation) obj2;
        // A new copy per call keeps one emission's state from overwriting another's in the shared
        // state field.
        CommonUiStateCollector commonUiStateCollector = new CommonUiStateCollector(this.fragment, continuation);
        commonUiStateCollector.state = viewState;
        return commonUiStateCollector.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the resume value carries a failure, before any state is read.
        ResultKt.throwOnFailure(obj);
        // The body never suspends, so it returns Unit straight after the update below.
        ViewState viewState = (ViewState) this.state;
        IdDocSetTypeProvider idDocSetTypeProvider = this.fragment;
        CountryResult countryResult = SNSErrorFragment.countryResult;
        // The fragment is reached through its IdDocSetTypeProvider type, which declares
        // updateCommonUiState.
        idDocSetTypeProvider.updateCommonUiState(viewState);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CommonUiStateCollector commonUiStateCollector = new CommonUiStateCollector(this.fragment, continuation);
        commonUiStateCollector.state = obj;
        return commonUiStateCollector;
    }
}
