package com.ixrevan.sns.internal.core.presentation.nfc;

import D9.o_2;

import kotlin.coroutines.Continuation;

import n9.H_2;
import n9.s_2;

/**
 * Maps a reading step and progress to an NFC event. Only READING carries the progress.
 */
public final class NfcStateMapper extends v9.m_2 implements o_2 {
    public int progressValue;

    public Object step;


    public NfcStateMapper(Continuation continuation) {
        // 3 matches invoke's three arguments: step, progress and continuation.
        super(3, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        u9.c_2.f();
        s_2.b(obj);
        NfcReadController$ReadingStep readingStep = (NfcReadController$ReadingStep) this.step;
        int progress = this.progressValue;
        // A null step throws NullPointerException at the switch.
        switch (readingStep) {
            case IDLE:
                return IdleState.INSTANCE;
            case LISTENING:
                return ListeningState.INSTANCE;
            case READING:
                return new StateReading(progress);
            case SUCCESS:
                return NfcReadingState.INSTANCE;
            case ERROR:
                return ErrorState.INSTANCE;
            default:
                throw new n9.o_2();
        }
    }

    @Override
    public final Object invoke(Object readingStep, Object progress, Object continuation) {
        // Creates a fresh instance per call, so step and progressValue never carry over between
        // calls.
        NfcStateMapper nfcStateMapper = new NfcStateMapper((Continuation) continuation);
        nfcStateMapper.step = (NfcReadController$ReadingStep) readingStep;
        // progress must be a non-null Number, or this throws.
        nfcStateMapper.progressValue = ((Number) progress).intValue();
        return nfcStateMapper.invokeSuspend(H_2.a);
    }
}
