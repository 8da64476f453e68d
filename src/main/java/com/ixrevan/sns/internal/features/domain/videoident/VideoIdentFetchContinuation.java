/*
 * Resume state for CountryResolver.resolve: invokeSuspend records the incoming value, sets the
 * sign bit of label and calls resolve with this object.
 */
package com.ixrevan.sns.internal.features.domain.videoident;

import n9.r_2;

public final class VideoIdentFetchContinuation extends v9.d_2 {
    public Object result;

    public int label;
    public final CountryResolver owner;

    public VideoIdentFetchContinuation(CountryResolver countryResolver, v9.d_2 continuation) {
        super(continuation);
        this.owner = countryResolver;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = this.label | Integer.MIN_VALUE;
        Object resolved = this.owner.resolve(this);
        // A result identical to u9.c_2.f() is returned as is; anything else is passed through
        // r_2.a first.
        return resolved == u9.c_2.f() ? resolved : r_2.a(resolved);
    }
}
