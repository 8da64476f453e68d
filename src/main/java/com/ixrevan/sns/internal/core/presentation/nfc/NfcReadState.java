package com.ixrevan.sns.internal.core.presentation.nfc;

import R9.D0_2;
import R9.P_2;

import U9.L;

import androidx.lifecycle.Q_2;

import com.ixrevan.sns.internal.core.presentation.android.PropertyReferenceFactory;
import com.ixrevan.sns.internal.core.presentation.common.PermissionControllerContract;
import com.ixrevan.sns.internal.core.presentation.screen.base.SavedStateProperty;
import com.ixrevan.sns.internal.features.data.model.common.AccessMode;
import com.ixrevan.sns.internal.features.data.model.common.BasicAccess;
import com.ixrevan.sns.internal.features.data.model.common.KinegramAccess;
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdReaderBase;

import kotlin.jvm.functions.Function1;

import n9.o_2;

/**
 * Keeps the attempt count, the two failure flags, the progress and the reading step under fixed
 * keys of the handle passed in, and derives getState from the step and progress entries.
 */
public final class NfcReadState implements PermissionControllerContract {
    /**
     * The property references are listed as attempt, hasFailedAttempts, isLastErrorAccessRejected,
     * progress and readingStep, and each signature string names its getter.
     */
    public static final L9.k_2[] properties = {
            PropertyReferenceFactory.create(NfcReadState.class, "attempt", "getAttempt()I", 0),
            PropertyReferenceFactory.create(NfcReadState.class, "hasFailedAttempts", "getHasFailedAttempts()Z", 0),
            PropertyReferenceFactory.create(NfcReadState.class, "isLastErrorAccessRejected",
                    "isLastErrorAccessRejected()Z", 0),
            PropertyReferenceFactory.create(NfcReadState.class, "progress", "getProgress()I", 0),
            PropertyReferenceFactory.create(NfcReadState.class, "readingStep",
                    "getReadingStep()Lcom/ixrevan/sns/internal/core/presentation/nfc/NfcReadController$ReadingStep;", 0)};
    public final P_2 scope;
    public final MrtdReaderBase mrtdReader;
    public final Function1 onResult;
    public final String documentType;
    public final String sessionId;
    public final SavedStateProperty attemptState;
    public final SavedStateProperty failedState;
    public final SavedStateProperty rejectedState;
    public final SavedStateProperty progressState;
    public final SavedStateProperty stepState;
    public final U9.P_2 getState;
    public D0_2 readJob;

    public NfcReadState(P_2 coroutineScope, Q_2 savedStateHandle, AccessMode accessMode, MrtdReaderBase mrtdReader, Function1 onResult) {
        this.scope = coroutineScope;
        this.mrtdReader = mrtdReader;
        this.onResult = onResult;
        // Only BasicAccess and KinegramAccess are accepted. Any other AccessMode throws o_2, so a
        // new mode needs its own branch here. documentType is sent as "reader" in the scan
        // analytics.
        if (accessMode instanceof BasicAccess) {
            this.documentType = "basic";
        } else if (accessMode instanceof KinegramAccess) {
            this.documentType = "kinegram";
        } else {
            throw new o_2();
        }
        // sessionId is set only for KinegramAccess and stays null for basic access.
        KinegramAccess kinegramAccess = accessMode instanceof KinegramAccess ? (KinegramAccess) accessMode : null;
        this.sessionId = kinegramAccess != null ? kinegramAccess.sessionId : null;
        this.attemptState = new SavedStateProperty(savedStateHandle, "STATE_ATTEMPT", Integer.valueOf(accessMode.getAttempt()), false);
        this.failedState = new SavedStateProperty(savedStateHandle, "STATE_HAS_FAILED_ATTEMPTS", Boolean.FALSE, false);
        Boolean bool = Boolean.FALSE;
        this.rejectedState = new SavedStateProperty(savedStateHandle, "STATE_IS_LAST_ERROR_ACCESS_REJECTED", bool, false);
        this.progressState = new SavedStateProperty(savedStateHandle, "STATE_PROGRESS", 0, false);
        // The step starts as LISTENING when the starting attempt is positive (for example 1) and
        // as IDLE when it is 0.
        SavedStateProperty savedStateProperty = new SavedStateProperty(savedStateHandle, "STATE_NFC_READING_STEP", accessMode.getAttempt() > 0 ? NfcReadController.ReadingStep.LISTENING : NfcReadController.ReadingStep.IDLE, false);
        this.stepState = savedStateProperty;
        // The keys repeat those of stepState and progressState, and their current values are
        // passed as the initial values before NfcStateMapper combines them.
        this.getState = U9.i_2.V(U9.i_2.j(savedStateHandle.c("STATE_NFC_READING_STEP", (NfcReadController.ReadingStep) savedStateProperty.getValue()), savedStateHandle.c("STATE_PROGRESS", ((Number) this.progressState.getValue()).intValue()), new NfcStateMapper(null)), coroutineScope, L.a.d(), null);
    }

    @Override
    public final U9.P_2 getState() {
        return this.getState;
    }

    /**
     * startListening and stopReading differ only in the final step. Both drop readJob and put
     * progress back to 0 first.
     */
    public final void startListening() {
        D0_2 coroutineJob = this.readJob;
        if (coroutineJob != null) {
            D0_2.a_2.a(coroutineJob, null, 1, null);
        }
        this.readJob = null;
        this.progressState.handle.f(this.progressState.key, 0);
        NfcReadController.ReadingStep readingStep = NfcReadController.ReadingStep.LISTENING;
        this.stepState.handle.f(this.stepState.key, readingStep);
    }

    public final void stopReading() {
        D0_2 coroutineJob = this.readJob;
        if (coroutineJob != null) {
            D0_2.a_2.a(coroutineJob, null, 1, null);
        }
        this.readJob = null;
        this.progressState.handle.f(this.progressState.key, 0);
        NfcReadController.ReadingStep readingStep = NfcReadController.ReadingStep.IDLE;
        this.stepState.handle.f(this.stepState.key, readingStep);
    }

    public final int getAttempt() {
        return ((Number) this.attemptState.getValue()).intValue();
    }
}
