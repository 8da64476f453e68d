/*
 * Holds the suspended state of IdentityPhotoViewModel.updateSides between suspensions. label and
 * result keep the resume point and the resumed value, and invokeSuspend calls updateSides again
 * with this object to continue.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.identity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of {@link IdentityPhotoViewModel#updateSides}.
 */
public final class IdentityContinuationA extends ContinuationImpl {

    public int label;
    public Object result;
    public final IdentityPhotoViewModel viewModel;

    public IdentityContinuationA(IdentityPhotoViewModel identityPhotoViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = identityPhotoViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed so the state machine reuses it.
        this.label |= Integer.MIN_VALUE;
        // Every resume passes false for the boolean parameter.
        return this.viewModel.updateSides(false, this);
    }
}
