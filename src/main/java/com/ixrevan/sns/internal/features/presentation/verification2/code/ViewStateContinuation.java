/*
 * Carries handleStatus's suspended state. On resume, it stores the result, sets the top bit of
 * label and calls handleStatus again with this object, so handleStatus continues from its saved
 * point.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.code;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewStateContinuation extends ContinuationImpl {

    public CodeConfirmationViewModel savedViewModel;
    public Object result;
    public int label;
    public final CodeConfirmationViewModel viewModel;

    public ViewStateContinuation(CodeConfirmationViewModel codeConfirmationViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = codeConfirmationViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.handleStatus(null, this);
    }
}
