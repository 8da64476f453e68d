package com.ixrevan.sns.internal.features.presentation.preview.photo.common;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of {@link PhotoPreviewViewModel#checkPreviewState}.
 */
public final class PhotoCommonContinuationE extends ContinuationImpl {

    /**
     * Step index of the checkPreviewState state machine. The sign bit is the resume flag.
     */
    public int label;
    /**
     * Value or failure delivered on resume; checkPreviewState reads it after re-entry.
     */
    public Object result;
    public final PhotoPreviewViewModel viewModel;

    public PhotoCommonContinuationE(PhotoPreviewViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed so the state machine reuses it.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.checkPreviewState(this);
    }
}
