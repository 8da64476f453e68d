/*
 * Suspension state for InstructionsResolver.resolveInstructions, keeping the FlowState model along
 * with result and label across a suspension.
 */
package com.ixrevan.sns.internal.core.presentation.screen.base;

import com.ixrevan.sns.internal.features.data.model.common.FlowState;

public final class StepContinuation extends v9.d_2 {
    public FlowState model;
    public Object result;
    public int label;

    public StepContinuation(v9.d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks the call as resumed
        this.label |= Integer.MIN_VALUE;
        // Re-entry passes null for every argument but this continuation.
        return InstructionsResolver.resolveInstructions(null, null, null, this);
    }
}
