package com.ixrevan.sns.internal.features.data.repository.navigation;

public final class NavigationFalseContinuation extends v9.d_2 {
    public int label;
    public Object result;
    public final NavigationSource this$0;

    public NavigationFalseContinuation(NavigationSource navigationSource, v9.d_2 continuation) {
        super(continuation);
        this.this$0 = navigationSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then calls loadState again with false. A result equal to
        // u9.c_2.f() is returned unwrapped.
        this.label |= Integer.MIN_VALUE;
        Object loadState = this.this$0.loadState(false, this);
        if (loadState == u9.c_2.f()) {
            return loadState;
        }
        return n9.r_2.a(loadState);
    }
}
