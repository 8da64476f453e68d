package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import com.ixrevan.sns.internal.core.presentation.common.PermissionControllerContract;

public final class MrtdStateHolder implements PermissionControllerContract {

    public final MrtdReadViewModel viewModel;

    public final U9.P_2 state;

    public MrtdStateHolder(MrtdReadViewModel mrtdReadViewModel) {
        this.viewModel = mrtdReadViewModel;
        // Values from getViewState are filtered, then mapped, before they become this holder's
        // state.
        ViewStateFlow viewStateFlow = new ViewStateFlow(mrtdReadViewModel.getViewState());
        this.state = U9.i_2.V(new StateFlowAdapter(viewStateFlow), androidx.lifecycle.d0_2.a(mrtdReadViewModel), U9.L.a.d(), null);
    }

    @Override
    public final U9.P_2 getState() {
        return this.state;
    }
}
