/*
 * Holds the suspended state of IdentityPhotoPreviewStep.onPrepare between suspensions.
 * invokeSuspend stores the resumed value and calls onPrepare again with this same object.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.identity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of {@link IdentityPhotoPreviewStep#onPrepare}.
 */
public final class IdentityPrepareContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    /**
     * Despite its name, this field holds the preview step, not an IdentityPhotoViewModel.
     */
    public final IdentityPhotoPreviewStep viewModel;

    public IdentityPrepareContinuation(IdentityPhotoPreviewStep identityPhotoPreviewStep, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = identityPhotoPreviewStep;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed so the state machine reuses it.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.onPrepare(this);
    }
}
