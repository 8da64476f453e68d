package com.ixrevan.sns.internal.core.presentation.android.location;

import R9.y_2;

import com.ixrevan.sns.internal.features.domain.utils.FeatureLogger;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Tracks one pending location-services request through the phases Idle, CheckRequested and
 * AwaitingSettingsReturn.
 */
public final class LocationServiceController {

    public final Function0 locationChecker;

    public final FeatureLogger logger;

    public y_2 pendingResult;

    public final MutableStateFlow phase;

    public final StateFlow phaseFlow;

    public LocationServiceController(Function0 function0, FeatureLogger featureLogger) {
        this.locationChecker = function0;
        this.logger = featureLogger;
        this.phase = StateFlowKt.MutableStateFlow(LocationServiceController$Phase.Idle);
        this.phaseFlow = U9.i_2.b(this.phase);
    }

    public final void log(String message) {
        FeatureLogger.log(this.logger, "LocationServiceController " + message);
    }

    /**
     * Only acts while a result is pending and the user was sent to settings. Other resumes are
     * ignored.
     */
    public final void onSettingsReturned(boolean enabled) {
        if (this.pendingResult == null || this.phase.getValue() != LocationServiceController$Phase.AwaitingSettingsReturn) {
            return;
        }
        log("settings return: enabled=" + enabled);
        if (enabled) {
            resolve(true);
        } else {
            // Still disabled, so the phase goes back to CheckRequested, and PhaseCheckLambda
            // checks again and shows the dialog.
            this.phase.setValue(LocationServiceController$Phase.CheckRequested);
        }
    }

    public final void resolve(boolean enabled) {
        y_2 pending = this.pendingResult;
        if (pending == null) {
            return;
        }
        // The pending result is cleared before it is delivered, so any later resolve is a no-op.
        this.pendingResult = null;
        this.phase.setValue(LocationServiceController$Phase.Idle);
        log("resolved: enabled=" + enabled);
        pending.o0(Boolean.valueOf(enabled));
    }
}
