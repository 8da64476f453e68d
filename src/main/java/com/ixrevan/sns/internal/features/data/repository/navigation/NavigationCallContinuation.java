package com.ixrevan.sns.internal.features.data.repository.navigation;

public final class NavigationCallContinuation extends v9.d_2 {
    public int label;
    public Object result;
    public final NavigationSource this$0;

    public NavigationCallContinuation(NavigationSource navigationSource, v9.d_2 continuation) {
        super(continuation);
        this.this$0 = navigationSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then calls move again with a null first argument. A result
        // equal to u9.c_2.f() is returned unwrapped.
        this.label |= Integer.MIN_VALUE;
        Object move = this.this$0.move(null, this);
        if (move == u9.c_2.f()) {
            return move;
        }
        return n9.r_2.a(move);
    }
}
