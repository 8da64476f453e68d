package com.ixrevan.sns.internal.features.presentation.utils;

// Suspension state for DocumentIdUtils.rotationFor.
public final class OwnerSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final DocumentIdUtils utils;
    public int label;

    public OwnerSuspendContinuation(DocumentIdUtils documentIdUtils, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.utils = documentIdUtils;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, then re-enters rotationFor with null arguments, so resuming
        // relies only on state kept here.
        this.label |= Integer.MIN_VALUE;
        return this.utils.rotationFor(null, null, this);
    }
}
