/*
 * The combining function that merges the enabled flag with the latest location command. It yields
 * the AcquireLocation to act on, or null to stop. It runs to the end on each call and never
 * suspends, so combine receives its result directly.
 */
package com.ixrevan.sns.internal.core.presentation.android.location;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class EnabledLocationFilter extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public boolean enabled;
    public LocationCommand command;

    public EnabledLocationFilter(Continuation continuation) {
        super(3, continuation);
    }

    @Override
    public final Object invoke(Object enabledValue, Object commandValue, Object continuationValue) {
        // The arguments arrive untyped: the first must be a Boolean and the second a
        // LocationCommand or null, or the casts throw.
        boolean booleanValue = (Boolean) enabledValue;
        LocationCommand locationCommand = (LocationCommand) commandValue;
        Continuation continuation = (Continuation) continuationValue;
        // Each call gets a fresh instance, so enabled and command are never shared between
        // overlapping calls.
        EnabledLocationFilter enabledLocationFilter = new EnabledLocationFilter(continuation);
        enabledLocationFilter.enabled = booleanValue;
        enabledLocationFilter.command = locationCommand;
        return enabledLocationFilter.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if a failure result is passed in.
        ResultKt.throwOnFailure(obj);
        boolean enabled = this.enabled;
        LocationCommand command = this.command;
        // Only an acquisition request passes, and only while enabled; anything else maps to null.
        if (enabled && command instanceof AcquireLocation) {
            return (AcquireLocation) command;
        }
        return null;
    }
}
