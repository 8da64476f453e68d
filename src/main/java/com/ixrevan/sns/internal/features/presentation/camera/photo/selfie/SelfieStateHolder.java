package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie;

import U9.L;
import U9.P_2;

import androidx.lifecycle.ViewModelKt;

import com.ixrevan.sns.internal.features.presentation.camera.CameraStateHolder;

/**
 * Exposes the camera helper's states, passed through CollectorFlow.
 */
public final class SelfieStateHolder implements CameraStateHolder {
    public final P_2 state;

    public SelfieStateHolder(SelfieDocumentPickerViewModel selfieDocumentPickerViewModel) {
        // Tied to the picker view model's scope, so the state lives only as long as that view
        // model.
        this.state = U9.i_2.V(new CollectorFlow(selfieDocumentPickerViewModel.cameraHelper.states), ViewModelKt.getViewModelScope(selfieDocumentPickerViewModel), L.a.d(), null);
    }

    @Override
    public final P_2 getState() {
        return this.state;
    }
}
