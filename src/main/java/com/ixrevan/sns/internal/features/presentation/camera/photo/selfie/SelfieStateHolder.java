/*
 * Exposes the picker view model's camera states as a StateFlow: it wraps them in CollectorFlow and
 * shares them in that view model's scope.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie;

import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import androidx.lifecycle.ViewModelKt;

import com.ixrevan.sns.internal.features.presentation.camera.CameraStateHolder;

public final class SelfieStateHolder implements CameraStateHolder {
    public final StateFlow state;

    public SelfieStateHolder(SelfieDocumentPickerViewModel selfieDocumentPickerViewModel) {
        // Sharing starts lazily with the first subscriber and then runs for the life of the view
        // model scope; until the first value arrives the state is null.
        this.state = kotlinx.coroutines.flow.FlowKt.stateIn(new CollectorFlow(selfieDocumentPickerViewModel.getCameraHelper().getStates()), ViewModelKt.getViewModelScope(selfieDocumentPickerViewModel), SharingStarted.Companion.getLazily(), null);
    }

    @Override
    public final StateFlow getState() {
        return this.state;
    }
}
