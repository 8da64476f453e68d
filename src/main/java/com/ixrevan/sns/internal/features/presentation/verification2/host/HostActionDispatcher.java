/*
 * Turns host statuses and actions into effects on the view model. Statuses show or hide progress,
 * close and finish fire one-off events, and a complete action starts HostCompletionFunction in the
 * view model's coroutine scope.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host;

import androidx.lifecycle.ViewModelKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class HostActionDispatcher {

    public final VerificationHostViewModel viewModel;

    public HostActionDispatcher(VerificationHostViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Only Submitting and Idle are handled; any other status, null included, throws
     * NoWhenBranchMatchedException.
     */
    public final void handleStatus(HostStatus status) {
        if (status instanceof Submitting) {
            viewModel.fireEvent(ShowProgress.INSTANCE);
        } else if (status instanceof Idle) {
            viewModel.fireEvent(HideProgress.INSTANCE);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    public final void handleAction(HostAction action) {
        if (action instanceof CloseAction) {
            viewModel.fireEvent(ClosedEvent.INSTANCE);
        } else if (action instanceof Finished) {
            viewModel.fireEvent(FinishedEvent.INSTANCE);
        } else if (action instanceof CompleteAction) {
            // Because it is launched in viewModelScope, the completion work is cancelled when the
            // view model is cleared; it starts immediately and adds no extra context.
            BuildersKt.launch(
                    ViewModelKt.getViewModelScope(viewModel),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    new HostCompletionFunction(viewModel, null)
            );
        } else {
            // Any action other than close, finished or complete, null included, throws here.
            throw new NoWhenBranchMatchedException();
        }
    }
}
