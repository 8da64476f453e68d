/*
 * Holds the state of an MRTD NFC read and exposes it as a combined flow. Attempt count, failure
 * flags, progress and reading step live in a SavedStateHandle through SavedStateProperty wrappers
 * keyed by string, while the running read job is held only in memory. getState combines the
 * handle's step and progress flows through NfcStateMapper, so writes to stepState or progressState
 * reach observers. startListening and stopReading both cancel the current job and reset progress,
 * differing only in the step they set; NfcReadPresenter sets READING and launches the job itself.
 */
package com.ixrevan.sns.internal.core.presentation.nfc;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.SharingStarted;

import androidx.lifecycle.SavedStateHandle;

import com.ixrevan.sns.internal.core.presentation.android.PropertyReferenceFactory;
import com.ixrevan.sns.internal.core.presentation.common.PermissionControllerContract;
import com.ixrevan.sns.internal.core.presentation.screen.base.SavedStateProperty;
import com.ixrevan.sns.internal.features.data.model.common.AccessMode;
import com.ixrevan.sns.internal.features.data.model.common.BasicAccess;
import com.ixrevan.sns.internal.features.data.model.common.KinegramAccess;
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdReaderBase;

import kotlin.jvm.functions.Function1;

import kotlin.NoWhenBranchMatchedException;

public final class NfcReadState implements PermissionControllerContract {
    /**
     * Property references for the five saved getters, each given by its name and JVM signature.
     */
    public static final kotlin.reflect.KProperty[] properties = {
            PropertyReferenceFactory.createPropertyReference(NfcReadState.class, "attempt", "getAttempt()I", 0),
            PropertyReferenceFactory.createPropertyReference(NfcReadState.class, "hasFailedAttempts", "getHasFailedAttempts()Z", 0),
            PropertyReferenceFactory.createPropertyReference(NfcReadState.class, "isLastErrorAccessRejected",
                    "isLastErrorAccessRejected()Z", 0),
            PropertyReferenceFactory.createPropertyReference(NfcReadState.class, "progress", "getProgress()I", 0),
            PropertyReferenceFactory.createPropertyReference(NfcReadState.class, "readingStep",
                    "getReadingStep()Lcom/ixrevan/sns/internal/core/presentation/nfc/ReadingStep;", 0)};
    public final CoroutineScope scope;
    public final MrtdReaderBase mrtdReader;
    public final Function1 onResult;
    public final String documentType;
    public final String sessionId;
    public final SavedStateProperty attemptState;
    public final SavedStateProperty failedState;
    public final SavedStateProperty rejectedState;
    public final SavedStateProperty progressState;
    public final SavedStateProperty stepState;
    public final kotlinx.coroutines.flow.StateFlow getState;
    /**
     * Only one read job is tracked; each shown path that starts or stops a read cancels the
     * previous one and clears this field first.
     */
    public Job readJob;

    public NfcReadState(CoroutineScope coroutineScope, SavedStateHandle savedStateHandle, AccessMode accessMode, MrtdReaderBase mrtdReader, Function1 onResult) {
        this.scope = coroutineScope;
        this.mrtdReader = mrtdReader;
        this.onResult = onResult;
        // Only BasicAccess and KinegramAccess are accepted. Any other AccessMode throws NoWhenBranchMatchedException, so a
        // new mode needs its own branch here. documentType is sent as "reader" in the scan
        // analytics.
        if (accessMode instanceof BasicAccess) {
            this.documentType = "basic";
        } else if (accessMode instanceof KinegramAccess) {
            this.documentType = "kinegram";
        } else {
            throw new NoWhenBranchMatchedException();
        }
        KinegramAccess kinegramAccess = accessMode instanceof KinegramAccess ? (KinegramAccess) accessMode : null;
        // sessionId exists only for KinegramAccess and stays null for basic access, which leaves
        // it out of the scan analytics parameters.
        this.sessionId = kinegramAccess != null ? kinegramAccess.sessionId : null;
        // Seeded from the access mode's attempt count; the presenter increments it for each
        // discovered IsoDep tag.
        this.attemptState = new SavedStateProperty(savedStateHandle, "STATE_ATTEMPT", Integer.valueOf(accessMode.getAttempt()), false);
        this.failedState = new SavedStateProperty(savedStateHandle, "STATE_HAS_FAILED_ATTEMPTS", Boolean.FALSE, false);
        Boolean bool = Boolean.FALSE;
        this.rejectedState = new SavedStateProperty(savedStateHandle, "STATE_IS_LAST_ERROR_ACCESS_REJECTED", bool, false);
        this.progressState = new SavedStateProperty(savedStateHandle, "STATE_PROGRESS", 0, false);
        // A positive starting attempt opens in LISTENING rather than IDLE: attempt 0 gives IDLE
        // and attempt 1 gives LISTENING.
        SavedStateProperty savedStateProperty = new SavedStateProperty(savedStateHandle, "STATE_NFC_READING_STEP", accessMode.getAttempt() > 0 ? ReadingStep.LISTENING : ReadingStep.IDLE, false);
        this.stepState = savedStateProperty;
        // The keys here must match those of stepState and progressState so the flows track their
        // writes, and the defaults are those properties' current values. The flow is started
        // lazily in scope with a null initial value, so the state reads null until it is first
        // collected and combined.
        this.getState = kotlinx.coroutines.flow.FlowKt.stateIn(kotlinx.coroutines.flow.FlowKt.combine(savedStateHandle.getStateFlow("STATE_NFC_READING_STEP", (ReadingStep) savedStateProperty.getValue()), savedStateHandle.getStateFlow("STATE_PROGRESS", ((Number) this.progressState.getValue()).intValue()), new NfcStateMapper(null)), coroutineScope, SharingStarted.Companion.getLazily(), null);
    }

    @Override
    public final kotlinx.coroutines.flow.StateFlow getState() {
        return this.getState;
    }

    /**
     * Cancels any read in progress and returns to LISTENING at progress 0, ready for the next tag.
     */
    public final void startListening() {
        Job coroutineJob = this.readJob;
        if (coroutineJob != null) {
            coroutineJob.cancel((java.util.concurrent.CancellationException) null);
        }
        this.readJob = null;
        this.progressState.set(0);
        ReadingStep readingStep = ReadingStep.LISTENING;
        this.stepState.set(readingStep);
    }

    /**
     * Same teardown as startListening, but it ends in IDLE instead of LISTENING.
     */
    public final void stopReading() {
        Job coroutineJob = this.readJob;
        if (coroutineJob != null) {
            coroutineJob.cancel((java.util.concurrent.CancellationException) null);
        }
        this.readJob = null;
        this.progressState.set(0);
        ReadingStep readingStep = ReadingStep.IDLE;
        this.stepState.set(readingStep);
    }

    public final int getAttempt() {
        return ((Number) this.attemptState.getValue()).intValue();
    }

    public final boolean getHasFailedAttempts() {
        return (Boolean) this.failedState.getValue();
    }

    public final boolean isLastErrorAccessRejected() {
        return (Boolean) this.rejectedState.getValue();
    }

    public final int getProgress() {
        return ((Number) this.progressState.getValue()).intValue();
    }

    public final ReadingStep getReadingStep() {
        return (ReadingStep) this.stepState.getValue();
    }
}
