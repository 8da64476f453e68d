/*
 * Exposes a view model's view state as a StateFlow. The raw view state is first wrapped by
 * ViewStateFlow, then by StateFlowAdapter, and the result is shared in the view model's scope.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import com.ixrevan.sns.internal.core.presentation.common.PermissionControllerContract;

public final class MrtdStateHolder implements PermissionControllerContract {

    public final MrtdReadViewModel viewModel;

    public final kotlinx.coroutines.flow.StateFlow state;

    public MrtdStateHolder(MrtdReadViewModel mrtdReadViewModel) {
        this.viewModel = mrtdReadViewModel;
        ViewStateFlow viewStateFlow = new ViewStateFlow(mrtdReadViewModel.getViewState());
        // With Lazily, sharing starts on the first collector and then stays active in the view
        // model scope. Until the first upstream value arrives, the state value is null.
        this.state = kotlinx.coroutines.flow.FlowKt.stateIn(new StateFlowAdapter(viewStateFlow), androidx.lifecycle.ViewModelKt.getViewModelScope(mrtdReadViewModel), kotlinx.coroutines.flow.SharingStarted.Companion.getLazily(), null);
    }

    @Override
    public final kotlinx.coroutines.flow.StateFlow getState() {
        return this.state;
    }
}
