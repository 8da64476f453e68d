/*
 * Keeps the exit-confirmation dialog's visibility flag in a SavedStateHandle and exposes it as a
 * StateFlow of DialogEffect for the dialog fragment. The flag is written through isShowingState's
 * handle and key. It is read back with getStateFlow on the same key string, passed through
 * DiscardResultFlow and shared in coroutineScope. The fragment calls onConfirm and onCancel after
 * it clears the flag.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import androidx.lifecycle.SavedStateHandle;

import com.ixrevan.sns.internal.core.presentation.common.PermissionControllerContract;
import com.ixrevan.sns.internal.core.presentation.screen.base.SavedStateProperty;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

public final class ExitConfirmationViewModel implements PermissionControllerContract {

    /**
     * Holds one property reference for the Boolean "isShowing" getter.
     */
    public static final KProperty[] properties = {com.ixrevan.sns.internal.core.presentation.android.PropertyReferenceFactory.createPropertyReference(ExitConfirmationViewModel.class, "isShowing", "isShowing()Z", 0)};

    public final Function0<Unit> onConfirm;

    public final Function0<Unit> onCancel;

    public final SavedStateProperty isShowingState;

    public final StateFlow<DialogEffect> state;

    public ExitConfirmationViewModel(CoroutineScope coroutineScope, SavedStateHandle savedStateHandle, Function0<Unit> onConfirm, Function0<Unit> onCancel) {
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        // The default is false, so a handle with no saved entry reports the dialog as hidden.
        this.isShowingState = new SavedStateProperty(savedStateHandle, "STATE_IS_SHOWING_EXIT_CONFIRMATION", Boolean.FALSE, false);
        // Reads the same key string that isShowingState is built with, so a set on that key in
        // this handle reaches state. A missing entry starts as false.
        StateFlow<Boolean> isShowingFlow = savedStateHandle.getStateFlow("STATE_IS_SHOWING_EXIT_CONFIRMATION", Boolean.FALSE);
        // Until the first upstream value is mapped, the state holds RetryContinuation.INSTANCE.
        // The sharing start comes from kotlinx.coroutines.flow.SharingStarted.Companion.getLazily() and is taken as is.
        this.state = FlowKt.stateIn(new DiscardResultFlow(isShowingFlow), coroutineScope, kotlinx.coroutines.flow.SharingStarted.Companion.getLazily(), RetryContinuation.INSTANCE);
    }

    @Override
    public final StateFlow<DialogEffect> getState() {
        return this.state;
    }
}
