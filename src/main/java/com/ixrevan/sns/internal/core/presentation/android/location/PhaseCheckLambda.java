/*
 * Reacts to each phase of LocationServiceController. On CheckRequested it checks whether device
 * location is on, then either resolves the pending check with true or shows the
 * LocationServicePresenter dialog. Idle and AwaitingSettingsReturn do nothing. It runs without
 * suspending.
 */
package com.ixrevan.sns.internal.core.presentation.android.location;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PhaseCheckLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object phase;
    public final LocationServicePresenter presenter;

    public PhaseCheckLambda(LocationServicePresenter locationServicePresenter, Continuation continuation) {
        super(2, continuation);
        this.presenter = locationServicePresenter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Binds the emitted phase to a new instance when a coroutine is started with a value.
        PhaseCheckLambda phaseCheckLambda = new PhaseCheckLambda(this.presenter, continuation);
        phaseCheckLambda.phase = obj;
        return phaseCheckLambda;
    }

    @Override
    public final Object invoke(Object value, Object continuationValue) {
        LocationServiceController.Phase phase = (LocationServiceController.Phase) value;
        Continuation continuation = (Continuation) continuationValue;
        // Each call gets its own instance, so the stored phase of one emission is never
        // overwritten by another.
        PhaseCheckLambda phaseCheckLambda = new PhaseCheckLambda(this.presenter, continuation);
        phaseCheckLambda.phase = phase;
        return phaseCheckLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        if (((LocationServiceController.Phase) this.phase) == LocationServiceController.Phase.CheckRequested) {
            LocationServicePresenter locationServicePresenter = this.presenter;
            // Example: if location is already on, the checker returns true and resolve(true)
            // answers without any dialog appearing.
            if (((Boolean) LocationEnabledChecks.createEnabledChecker(locationServicePresenter.screen.requireContext()).invoke()).booleanValue()) {
                locationServicePresenter.controller.getValue().resolve(true);
            } else {
                locationServicePresenter.show();
            }
        }
        return Unit.INSTANCE;
    }
}
