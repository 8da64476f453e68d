/*
 * Keeps two untyped slots, the value handed to invokeSuspend and a step counter for a GeoProvider.
 * invokeSuspend stores that value, sets the sign bit of label and returns whatever fetchCountry
 * gives when called with two nulls and this object.
 */
package com.ixrevan.sns.internal.features.domain.geo;

public final class GeoCountryContinuation extends v9.d_2 {
    public Object L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final GeoProvider this$0;

    public GeoCountryContinuation(GeoProvider geoProvider, v9.d_2 continuation) {
        super(continuation);
        this.this$0 = geoProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        final GeoProvider geoProvider = this.this$0;
        return geoProvider.fetchCountry(null, null, this);
    }
}
