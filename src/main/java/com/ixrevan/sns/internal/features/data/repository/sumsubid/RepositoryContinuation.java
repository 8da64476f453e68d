/*
 * Holds the suspended state of OauthCodeSource.fetchOauthCode and restarts that method once the
 * awaited value arrives.
 */
package com.ixrevan.sns.internal.features.data.repository.sumsubid;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final OauthCodeSource this$0;

    public RepositoryContinuation(OauthCodeSource oauthCodeSource, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = oauthCodeSource;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        this.label |= Integer.MIN_VALUE;
        // fetchOauthCode takes only this frame. Its raw return value, including the suspension
        // marker, goes straight back to the caller without any wrapping.
        return this.this$0.fetchOauthCode(this);
    }
}
