/*
 * Tracks one pending "is location enabled" check and the phase of the dialog-and-settings round
 * trip that answers it. The phase is exposed read-only as phaseFlow, which
 * LocationServicePresenter observes to decide on its dialog. The presenter moves the phase to
 * AwaitingSettingsReturn and reports back through onSettingsReturned or resolve, and resolve
 * completes the pending deferred.
 */
package com.ixrevan.sns.internal.core.presentation.android.location;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.flow.FlowKt;

import com.ixrevan.sns.internal.features.domain.utils.FeatureLogger;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class LocationServiceController {

    /** Idle, a check is asked for (the screen checks and may show its dialog), or the user is in the settings. */
    public enum Phase { Idle, CheckRequested, AwaitingSettingsReturn }


    public final Function0 locationChecker;

    public final FeatureLogger logger;

    /**
     * Null when no check is outstanding; resolve clears it.
     */
    public CompletableDeferred<Boolean> pendingCheck;

    public final MutableStateFlow<Phase> phase;

    public final StateFlow<Phase> phaseFlow;

    public LocationServiceController(Function0 function0, FeatureLogger featureLogger) {
        this.locationChecker = function0;
        this.logger = featureLogger;
        this.phase = StateFlowKt.MutableStateFlow(LocationServiceController.Phase.Idle);
        this.phaseFlow = FlowKt.asStateFlow(this.phase);
    }

    public final void log(String message) {
        FeatureLogger.log(this.logger, "LocationServiceController " + message);
    }

    public final void onSettingsReturned(boolean enabled) {
        // Ignored unless a check is pending and the phase shows that the settings screen was
        // opened.
        if (this.pendingCheck == null || this.phase.getValue() != LocationServiceController.Phase.AwaitingSettingsReturn) {
            return;
        }
        log("settings return: enabled=" + enabled);
        if (enabled) {
            resolve(true);
        } else {
            // Going back to CheckRequested makes the observer check again and show the dialog anew
            // while location is still off.
            this.phase.setValue(LocationServiceController.Phase.CheckRequested);
        }
    }

    public final void resolve(boolean enabled) {
        CompletableDeferred<Boolean> pending = this.pendingCheck;
        if (pending == null) {
            return;
        }
        // Cleared before completing, so a second resolve, for example from a button and then the
        // cancel listener, returns early instead of completing twice.
        this.pendingCheck = null;
        this.phase.setValue(LocationServiceController.Phase.Idle);
        log("resolved: enabled=" + enabled);
        pending.complete(Boolean.valueOf(enabled));
    }
}
