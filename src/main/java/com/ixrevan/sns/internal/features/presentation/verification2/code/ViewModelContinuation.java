/*
 * Carries showMessageDelayed's suspended state. When resumed, it stores the result, sets the top
 * bit of label and calls showMessageDelayed again with this object, which then continues from
 * where it stopped.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.code;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final CodeConfirmationViewModel viewModel;

    public ViewModelContinuation(CodeConfirmationViewModel codeConfirmationViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = codeConfirmationViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.showMessageDelayed(null, this);
    }
}
