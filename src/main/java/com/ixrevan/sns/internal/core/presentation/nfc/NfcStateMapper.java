/*
 * Three-argument suspend lambda that turns a reading step plus a progress value into an NFC state
 * object. Each invoke builds a fresh instance, stores the step and progress on it, and runs
 * invokeSuspend right away. The body never suspends, so the mapped state is returned directly.
 */
package com.ixrevan.sns.internal.core.presentation.nfc;

import kotlin.jvm.functions.Function3;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.ResultKt;

public final class NfcStateMapper extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function3<Object, Object, Object, Object> {
    public int progressValue;

    public Object step;


    public NfcStateMapper(Continuation continuation) {
        super(3, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        ReadingStep readingStep = (ReadingStep) this.step;
        int progress = this.progressValue;
        switch (readingStep) {
            case IDLE:
                return NfcIdleState.INSTANCE;
            case LISTENING:
                return NfcListeningState.INSTANCE;
            case READING:
                // Only READING uses progress. For example, READING with 40 yields
                // StateReading(40), while every other step returns a shared singleton and ignores
                // progress.
                return new StateReading(progress);
            case SUCCESS:
                return NfcReadingState.INSTANCE;
            case ERROR:
                return NfcErrorState.INSTANCE;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    @Override
    public final Object invoke(Object readingStep, Object progress, Object continuation) {
        // A new instance per call keeps concurrent calls from overwriting each other's step and
        // progressValue fields.
        NfcStateMapper nfcStateMapper = new NfcStateMapper((Continuation) continuation);
        nfcStateMapper.step = (ReadingStep) readingStep;
        // Progress arrives boxed and is unboxed through Number.intValue.
        nfcStateMapper.progressValue = ((Number) progress).intValue();
        return nfcStateMapper.invokeSuspend(Unit.INSTANCE);
    }
}
