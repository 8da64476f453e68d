package com.ixrevan.sns.internal.features.data.repository.navigation;

public final class NavigationStateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final NavigationSource this$0;

    public NavigationStateContinuation(NavigationSource navigationSource, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = navigationSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then calls fetchState again with a null first argument. A
        // result equal to kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() is returned unwrapped.
        this.label |= Integer.MIN_VALUE;
        Object fetchState = this.this$0.fetchState(null, this);
        if (fetchState == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return fetchState;
        }
        return com.ixrevan.sns.internal.features.data.utils.ResultBox.box(fetchState);
    }
}
