package com.ixrevan.sns.internal.core.presentation.android;

import U9.P_2;

import androidx.lifecycle.Q_2;

import com.ixrevan.sns.internal.core.presentation.common.PermissionControllerContract;
import com.ixrevan.sns.internal.core.presentation.screen.base.SavedStateProperty;

import java.util.Set;

public final class PermissionController implements PermissionControllerContract {
    public static final L9.k_2[] properties = {PropertyReferenceFactory.createPropertyReference(PermissionController.class, "_state",
            "get_state()Lcom/ixrevan/sns/internal/core/presentation/android/PermissionController$State;", 0)};

    public final SavedStateProperty stateProperty;

    public final P_2 state;

    public PermissionController(Q_2 handle) {
        this.stateProperty = new SavedStateProperty(handle, "PERMISSION_CONTROLLER_STATE", RetryContinuation.INSTANCE,
                false);
        // Uses the same key string as stateProperty, and setState writes under that key. Renaming
        // one without the other would split them.
        this.state = handle.c("PERMISSION_CONTROLLER_STATE", (PermissionState) this.stateProperty.get());
    }

    public final void setState(PermissionState permissionState) {
        this.stateProperty.handle.f(this.stateProperty.key, permissionState);
    }

    @Override
    public P_2 getState() {
        return this.state;
    }

    /**
     * Does nothing unless the current state is a CheckingState. Each call adds one to attempt.
     * permissionsChanged is true only when the new set differs from the stored one.
     */
    public final void updateChecking(Set<? extends Permission> set, boolean runtimePermissionsAsked) {
        CheckingState checkingState;
        PermissionState current = (PermissionState) this.stateProperty.get();
        if (current instanceof CheckingState) {
            checkingState = (CheckingState) current;
        } else {
            checkingState = null;
        }
        if (checkingState == null) {
            return;
        }
        CheckingState updated = CheckingState.copy(checkingState, set, !E9.s_2.b(checkingState.permissions, set),
                checkingState.attempt + 1, 2);
        if (runtimePermissionsAsked) {
            // Mask 13 keeps the fields just computed and sets askedForRuntimePermissions to true.
            // The null, false and 0 arguments are ignored.
            updated = CheckingState.copy(updated, null, false, 0, 13);
        }
        setState(updated);
    }
}
