package com.ixrevan.sns.internal.features.data.repository.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for SettingsRepository.loadSettings, which it re-enters with itself as the
 * continuation after storing the resumed value.
 */
public final class SettingsStepOneContinuation extends ContinuationImpl {
    public Object result;
    public int resultState;
    public final SettingsRepository this$0;

    public SettingsStepOneContinuation(SettingsRepository refreshConfigContinuation, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = refreshConfigContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as resumed for the owner's state machine
        this.resultState |= Integer.MIN_VALUE;
        return this.this$0.loadSettings(this);
    }
}
