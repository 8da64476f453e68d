/*
 * Suspension state for BaseVerificationStepHostViewModel.runStep: the mutable fields hold the view
 * model, FlowState and InstructionsData across suspension points, and label with result tell
 * runStep where to resume.
 */
package com.ixrevan.sns.internal.core.presentation.screen.base;

import com.ixrevan.sns.internal.features.data.model.common.FlowState;
import com.ixrevan.sns.internal.features.presentation.main.instructions.InstructionsData;

public final class ScreenFlowContinuation extends v9.d_2 {
    public BaseVerificationStepHostViewModel hostViewModel;
    public FlowState flowState;
    public InstructionsData instructions;
    public final BaseVerificationStepHostViewModel owner;
    public Object result;
    public int label;

    public ScreenFlowContinuation(BaseVerificationStepHostViewModel baseVerificationStepHostViewModel, v9.d_2 continuation) {
        super(continuation);
        this.owner = baseVerificationStepHostViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks the call as resumed
        this.label |= Integer.MIN_VALUE;
        // runStep is re-entered as a static call with the fixed owner and this object, so it reads
        // its progress from here rather than from fresh arguments.
        return BaseVerificationStepHostViewModel.runStep(this.owner, this);
    }
}
