/*
 * Keeps the latest verification attempt, a HostState, in the SavedStateHandle under
 * "latestVerificationAttempt", so it survives process recreation. Reads go through a
 * SavedStateProperty and writes go straight into the handle. Observers use the handle's StateFlow
 * for the same key, wrapped in an identifier filter.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host;

import androidx.lifecycle.SavedStateHandle;

import com.ixrevan.sns.internal.core.presentation.android.PropertyReferenceFactory;
import com.ixrevan.sns.internal.core.presentation.screen.base.SavedStateProperty;

import kotlin.reflect.KProperty;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public final class LatestAttemptStore {

    public static final KProperty[] propertyDelegates = {PropertyReferenceFactory.createPropertyReference(LatestAttemptStore.class, "latestAttempt", "getLatestAttempt()Lcom/ixrevan/sns/internal/features/presentation/verification2/host/VerificationAttempt;", 0)};

    public final StateFlow latestAttemptDelegate;

    public final SavedStateProperty latestAttemptStore;

    public LatestAttemptStore(SavedStateHandle savedStateHandle) {
        this.latestAttemptStore = new SavedStateProperty(savedStateHandle, "latestVerificationAttempt", null, false);
        // The flow starts as null when nothing is stored yet. It shares its key with the property,
        // so each setLatestAttempt call is emitted to observers.
        this.latestAttemptDelegate = savedStateHandle.getStateFlow("latestVerificationAttempt", null);
    }

    public final HostState getLatestAttempt() {
        return (HostState) latestAttemptStore.getValue();
    }

    public final void setLatestAttempt(HostState attempt) {
        // Writing through the handle updates the stored value and the StateFlow in one step; a
        // null attempt clears it.
        latestAttemptStore.savedStateHandle.set(latestAttemptStore.key, attempt);
    }

    /** The attempts for one identifier, starting with the current one if it is for it. */
    public final Flow observeState(String identifier) {
        return new IdentifierFilterFlow(latestAttemptDelegate, identifier);
    }
}
