/*
 * Holds the suspended state of PhotoPreviewViewModel.confirmPreview between suspensions. label
 * records the resume point and result the resumed value, and invokeSuspend re-enters
 * confirmPreview with this same object.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.common;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of {@link PhotoPreviewViewModel#confirmPreview(Continuation)}.
 */
public final class PhotoCommonContinuationB extends ContinuationImpl {

    public int label;
    public Object result;
    public final PhotoPreviewViewModel viewModel;

    public PhotoCommonContinuationB(PhotoPreviewViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored first so confirmPreview can read the awaited value, or the failure, once it
        // resumes.
        this.result = obj;
        // Marks the continuation as resumed so the state machine reuses it.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.confirmPreview((Continuation) this);
    }
}
