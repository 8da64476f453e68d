package com.ixrevan.sns.internal.features.data.repository.navigation;

public final class NavigationFalseContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final NavigationSource this$0;

    public NavigationFalseContinuation(NavigationSource navigationSource, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = navigationSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then calls loadState again with false. A result equal to
        // kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() is returned unwrapped.
        this.label |= Integer.MIN_VALUE;
        Object loadState = this.this$0.loadState(false, this);
        if (loadState == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return loadState;
        }
        return com.ixrevan.sns.internal.features.data.utils.ResultBox.box(loadState);
    }
}
