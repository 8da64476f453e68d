package com.ixrevan.sns.internal.features.data.repository.settings;

import v9.d_2;

/**
 * Resume frame for RefreshConfigContinuation.loadConfig, which it re-enters with itself as the
 * continuation after storing the resumed value.
 */
public final class SettingsStepTwoContinuation extends d_2 {
    public Object result;
    public int resultState;
    public final RefreshConfigContinuation this$0;

    public SettingsStepTwoContinuation(RefreshConfigContinuation refreshConfigContinuation, d_2 continuation) {
        super(continuation);
        this.this$0 = refreshConfigContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as resumed for the owner's state machine
        this.resultState |= Integer.MIN_VALUE;
        return this.this$0.loadConfig(this);
    }
}
