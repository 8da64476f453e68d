package com.ixrevan.sns.internal.features.data.repository.navigation;

public final class NavigationStateContinuation extends v9.d_2 {
    public int label;
    public Object result;
    public final NavigationSource this$0;

    public NavigationStateContinuation(NavigationSource navigationSource, v9.d_2 continuation) {
        super(continuation);
        this.this$0 = navigationSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then calls fetchState again with a null first argument. A
        // result equal to u9.c_2.f() is returned unwrapped.
        this.label |= Integer.MIN_VALUE;
        Object fetchState = this.this$0.fetchState(null, this);
        if (fetchState == u9.c_2.f()) {
            return fetchState;
        }
        return n9.r_2.a(fetchState);
    }
}
