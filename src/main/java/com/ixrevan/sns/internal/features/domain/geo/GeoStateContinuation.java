/*
 * Keeps one untyped slot, the value handed to invokeSuspend and a step counter. invokeSuspend
 * stores the value, sets the sign bit of label and returns GeoProvider.fetchState for null and
 * this object.
 */
package com.ixrevan.sns.internal.features.domain.geo;

public final class GeoStateContinuation extends v9.d_2 {
    public Object L$0;
    public Object result;
    public int label;
    public final GeoProvider this$0;

    public GeoStateContinuation(GeoProvider geoProvider, v9.d_2 continuation) {
        super(continuation);
        this.this$0 = geoProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchState(null, this);
    }
}
