/*
 * Suspend function that maps each NFC event to a boxed Boolean, true only when the event is an
 * NfcReadingState.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import com.ixrevan.sns.internal.core.presentation.nfc.NfcEvent;
import com.ixrevan.sns.internal.core.presentation.nfc.NfcReadingState;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class NfcAvailabilityCheck extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set on each new instance before the body runs. It is the only input the body reads.
     */
    public Object event;

    public NfcAvailabilityCheck(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object eventArg, Object continuationArg) {
        NfcEvent nfcEvent = (NfcEvent) eventArg;
        Continuation continuation = (Continuation) continuationArg;
        NfcAvailabilityCheck nfcAvailabilityCheck = new NfcAvailabilityCheck(continuation);
        nfcAvailabilityCheck.event = nfcEvent;
        // A fresh instance is made for each event, so calls do not share the event field, and the
        // body runs at once with Unit.
        return nfcAvailabilityCheck.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    // Emits whether the current NFC event is a reading state
    @Override
    public final Object invokeSuspend(Object result) {
        // The suspend marker is read but not used, because the body never suspends.
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // If the body is resumed with a failure, throwOnFailure rethrows it instead of producing a
        // Boolean.
        kotlin.ResultKt.throwOnFailure(result);
        return kotlin.coroutines.jvm.internal.Boxing.boxBoolean(this.event instanceof NfcReadingState);
    }

    /**
     * Works like invoke but does not run the body. The value is stored as the event for a later
     * invokeSuspend.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        NfcAvailabilityCheck nfcAvailabilityCheck = new NfcAvailabilityCheck(continuation);
        nfcAvailabilityCheck.event = value;
        return nfcAvailabilityCheck;
    }
}
