/*
 * Coroutine continuation that stores the resumed result and sets the sign bit of label. It then
 * re-enters PermissionController2.peekPermissions with itself, so that function can pick up its
 * saved progress.
 */
package com.ixrevan.sns.internal.core.presentation.android;

public final class SuspendLabelContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final PermissionController2 owner;

    public SuspendLabelContinuation(PermissionController2 owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.peekPermissions(this);
    }
}
