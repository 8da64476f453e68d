/*
 * Holds the suspended state of IdentityPhotoViewModel.refreshDocument between suspensions. label
 * and result keep the resume point and the resumed value, and invokeSuspend re-enters
 * refreshDocument with this same object.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.identity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of {@link IdentityPhotoViewModel#refreshDocument}.
 */
public final class IdentityContinuationD extends ContinuationImpl {

    public int label;
    public Object result;
    public final IdentityPhotoViewModel viewModel;

    public IdentityContinuationD(IdentityPhotoViewModel identityPhotoViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = identityPhotoViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored first so refreshDocument can read the awaited value, or the failure, on resume.
        this.result = obj;
        // Marks the continuation as resumed so the state machine reuses it.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.refreshDocument(this);
    }
}
