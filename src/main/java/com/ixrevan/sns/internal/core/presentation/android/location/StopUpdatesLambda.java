/*
 * Acts on each distinct output of the command flow in LocationAcquisitionPresenter. An
 * AcquireLocation starts acquisition with its freshness, and null removes the GPS and network
 * listeners so that updates stop. It runs without suspending, with one fresh instance per emitted
 * value.
 */
package com.ixrevan.sns.internal.core.presentation.android.location;

import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StopUpdatesLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object command;
    public final LocationAcquisitionPresenter presenter;

    public StopUpdatesLambda(LocationAcquisitionPresenter locationAcquisitionPresenter, Continuation continuation) {
        super(2, continuation);
        this.presenter = locationAcquisitionPresenter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Binds the command to a new instance when a coroutine is started with a value.
        StopUpdatesLambda stopUpdatesLambda = new StopUpdatesLambda(this.presenter, continuation);
        stopUpdatesLambda.command = obj;
        return stopUpdatesLambda;
    }

    @Override
    public final Object invoke(Object value, Object continuationValue) {
        // The value is an AcquireLocation or null, matching what EnabledLocationFilter produces;
        // null passes the cast.
        AcquireLocation acquireLocation = (AcquireLocation) value;
        Continuation continuation = (Continuation) continuationValue;
        StopUpdatesLambda stopUpdatesLambda = new StopUpdatesLambda(this.presenter, continuation);
        stopUpdatesLambda.command = acquireLocation;
        return stopUpdatesLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        AcquireLocation acquireLocation = (AcquireLocation) this.command;
        // Example: AcquireLocation(5000) calls requestLocation with 5000 ms; a later null,
        // produced when the enabled flag drops or the command is not an acquisition, unregisters
        // both listeners.
        if (acquireLocation != null) {
            LocationAcquisitionPresenter.requestLocation(this.presenter, acquireLocation.freshness);
        } else {
            LocationAcquisitionPresenter presenter = this.presenter;
            int flag = LocationAcquisitionPresenter.NO_FLAG;
            LocationManager locationManager = (LocationManager) ContextCompat.getSystemService(presenter.screen.requireContext(), LocationManager.class);
            // With no LocationManager available, the removal is skipped.
            if (locationManager != null) {
                // removeUpdates matches listeners by identity, so the stored field instances are
                // passed.
                locationManager.removeUpdates(presenter.gpsListener);
                locationManager.removeUpdates(presenter.networkListener);
            }
        }
        return Unit.INSTANCE;
    }
}
