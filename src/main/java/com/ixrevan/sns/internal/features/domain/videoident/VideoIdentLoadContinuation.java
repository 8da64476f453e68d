/*
 * Resume state for DocTypeResolver.resolve: each invokeSuspend stores the value it receives in
 * result, sets the sign bit of label and calls resolve again with this object.
 */
package com.ixrevan.sns.internal.features.domain.videoident;

import n9.r_2;

public final class VideoIdentLoadContinuation extends v9.d_2 {
    public Object result;

    public int label;
    public final DocTypeResolver owner;

    public VideoIdentLoadContinuation(DocTypeResolver docTypeResolver, v9.d_2 continuation) {
        super(continuation);
        this.owner = docTypeResolver;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = this.label | Integer.MIN_VALUE;
        Object resolved = this.owner.resolve(this);
        return resolved == u9.c_2.f() ? resolved : r_2.a(resolved);
    }
}
