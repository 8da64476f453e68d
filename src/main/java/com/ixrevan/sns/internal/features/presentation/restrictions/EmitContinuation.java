/*
 * Continuation that RestrictionsStateMapper.emit resumes through: invokeSuspend stores the resumed
 * result, sets the top bit of label, and calls emit again with a null value and itself.
 */
package com.ixrevan.sns.internal.features.presentation.restrictions;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends v9.d_2 {
    public Object result;
    public int label;
    public final RestrictionsStateMapper this$0;

    public EmitContinuation(RestrictionsStateMapper restrictionsStateMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = restrictionsStateMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
