/*
 * A suspend lambda that turns Kinegram reader status updates into progress numbers from 8 to 100
 * and hands them to a callback. invoke creates a new instance holding the state and runs it right
 * away, so it never suspends. States that are not Status are ignored and StatusUnknown reports
 * nothing. Any Status outside the listed set throws.
 */
package com.ixrevan.sns.internal.features.domain.mrtd;

import com.ixrevan.sns.nfc.api.SNSKinegramNfcDocumentReader;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MrtdStatusCallback extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    /**
     * Kept so that create can copy it into new instances; invokeSuspend does not read it.
     */
    public final MrtdKinegramReader owner;
    /**
     * Receives each progress value as a boxed Integer.
     */
    public final Function1 callback;

    public MrtdStatusCallback(MrtdKinegramReader owner, Function1 callback, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object state, Object continuation) {
        // Going through create copies owner and callback into a fresh instance, so separate
        // invocations do not overwrite each other's state field.
        return ((MrtdStatusCallback) create((SNSKinegramNfcDocumentReader.State) state, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    // Reports the read progress in percent for each reader status.
    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        SNSKinegramNfcDocumentReader.State state = (SNSKinegramNfcDocumentReader.State) this.state;
        // States that are not a Status skip the mapping and return Unit without calling the
        // callback.
        if ((Object) state instanceof SNSKinegramNfcDocumentReader.Status) {
            SNSKinegramNfcDocumentReader.Status status = (SNSKinegramNfcDocumentReader.Status) (Object) state;
            Number progress;
            // Progress rises by 8 per step from connecting to the server through reading DG2. For
            // example, StatusReadSod is the fourth step, so 4 × 8 = 32.
            if (kotlin.jvm.internal.Intrinsics.areEqual(status, SNSKinegramNfcDocumentReader.StatusConnectingToServer.INSTANCE)) {
                progress = 8;
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(status, SNSKinegramNfcDocumentReader.StatusReadAtrInfo.INSTANCE)) {
                progress = 16;
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(status, SNSKinegramNfcDocumentReader.StatusAccessControl.INSTANCE)) {
                progress = 24;
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(status, SNSKinegramNfcDocumentReader.StatusReadSod.INSTANCE)) {
                progress = 32;
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(status, SNSKinegramNfcDocumentReader.StatusReadDg14.INSTANCE)) {
                progress = 40;
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(status, SNSKinegramNfcDocumentReader.StatusChipAuthentication.INSTANCE)) {
                progress = 48;
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(status, SNSKinegramNfcDocumentReader.StatusReadDg1.INSTANCE)) {
                progress = 56;
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(status, SNSKinegramNfcDocumentReader.StatusReadDg2.INSTANCE)) {
                // Data groups 7, 11, 12 and 15 share the single value 72, so whichever of them is
                // read reports the same progress.
                progress = 64;
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(status, SNSKinegramNfcDocumentReader.StatusReadDg7.INSTANCE)
                    || kotlin.jvm.internal.Intrinsics.areEqual(status, SNSKinegramNfcDocumentReader.StatusReadDg11.INSTANCE)
                    || kotlin.jvm.internal.Intrinsics.areEqual(status, SNSKinegramNfcDocumentReader.StatusReadDg12.INSTANCE)
                    || kotlin.jvm.internal.Intrinsics.areEqual(status, SNSKinegramNfcDocumentReader.StatusReadDg15.INSTANCE)) {
                progress = 72;
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(status, SNSKinegramNfcDocumentReader.StatusPassiveAuthentication.INSTANCE)) {
                // After 72 the step sizes change: passive authentication gives 84 (+12), active
                // authentication 92 (+8), and StatusDone ends at 100.
                progress = 84;
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(status, SNSKinegramNfcDocumentReader.StatusActiveAuthentication.INSTANCE)) {
                progress = 92;
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(status, SNSKinegramNfcDocumentReader.StatusDone.INSTANCE)) {
                progress = 100;
            } else {
                // StatusUnknown maps to no progress; any other Status not listed above throws
                // NoWhenBranchMatchedException.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(status, SNSKinegramNfcDocumentReader.StatusUnknown.INSTANCE)) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                progress = null;
            }
            // A null progress skips the callback, so listeners never receive a value for
            // StatusUnknown.
            if (progress != null) {
                this.callback.invoke(kotlin.coroutines.jvm.internal.Boxing.boxInt(progress.intValue()));
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object state, Continuation continuation) {
        MrtdStatusCallback statusCallback = new MrtdStatusCallback(owner, callback, continuation);
        statusCallback.state = state;
        return statusCallback;
    }
}
