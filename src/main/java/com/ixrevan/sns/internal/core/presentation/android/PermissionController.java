/*
 * Keeps the permission flow's current PermissionState in a SavedStateHandle under
 * PERMISSION_CONTROLLER_STATE, and exposes the same entry as a StateFlow for observers such as
 * StateObserver. setState writes straight to the handle, which also delivers the value to that
 * flow. updateChecking reads the saved value and only acts while it is a CheckingState.
 */
package com.ixrevan.sns.internal.core.presentation.android;

import kotlinx.coroutines.flow.StateFlow;

import androidx.lifecycle.SavedStateHandle;

import com.ixrevan.sns.internal.core.presentation.common.PermissionControllerContract;
import com.ixrevan.sns.internal.core.presentation.screen.base.SavedStateProperty;

import java.util.Set;

public final class PermissionController implements PermissionControllerContract {
    public static final kotlin.reflect.KProperty[] properties = {PropertyReferenceFactory.createPropertyReference(PermissionController.class, "_state",
            "get_state()Lcom/ixrevan/sns/internal/core/presentation/android/PermissionController$State;", 0)};

    public final SavedStateProperty stateProperty;

    public final StateFlow state;

    public PermissionController(SavedStateHandle handle) {
        this.stateProperty = new SavedStateProperty(handle, "PERMISSION_CONTROLLER_STATE", RetryContinuation.INSTANCE,
                false);
        // The flow reads the same key the property writes, seeded with the property's current
        // value, so setState and the flow always refer to one entry.
        this.state = handle.getStateFlow("PERMISSION_CONTROLLER_STATE", (PermissionState) this.stateProperty.getValue());
    }

    public final void setState(PermissionState permissionState) {
        this.stateProperty.savedStateHandle.set(this.stateProperty.key, permissionState);
    }

    @Override
    public StateFlow getState() {
        return this.state;
    }

    public final void updateChecking(Set<? extends Permission> set, boolean runtimePermissionsAsked) {
        CheckingState checkingState;
        PermissionState current = (PermissionState) this.stateProperty.getValue();
        if (current instanceof CheckingState) {
            checkingState = (CheckingState) current;
        } else {
            checkingState = null;
        }
        // Outside the checking phase, updates are dropped, because there is no CheckingState to
        // advance.
        if (checkingState == null) {
            return;
        }
        // Stores the new set, marks permissionsChanged when it differs from the old set, and adds
        // one to attempt; mask 2 keeps askedForRuntimePermissions. Example: attempt 0 with {A, B},
        // then a call with {B}, gives attempt 1 and permissionsChanged true.
        CheckingState updated = CheckingState.copy(checkingState, set, !kotlin.jvm.internal.Intrinsics.areEqual(checkingState.permissions, set),
                checkingState.attempt + 1, 2);
        // After a runtime request, the second copy (mask 13) keeps everything else but sets
        // askedForRuntimePermissions to true.
        if (runtimePermissionsAsked) {
            updated = CheckingState.copy(updated, null, false, 0, 13);
        }
        setState(updated);
    }
}
