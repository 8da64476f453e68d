/*
 * Keeps the value handed to invokeSuspend and a step counter for a GeoLoader. invokeSuspend stores
 * the value, sets the sign bit of label and calls load with null and this object. It then passes
 * load's return to n9.r_2.a, unless that return is the very object u9.c_2.f() gives.
 */
package com.ixrevan.sns.internal.features.domain.geo;

public final class GeoLoadContinuation extends v9.d_2 {
    public Object result;
    public int label;
    public final GeoLoader this$0;

    public GeoLoadContinuation(GeoLoader geoLoader, v9.d_2 continuation) {
        super(continuation);
        this.this$0 = geoLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        final GeoLoader geoLoader = this.this$0;
        Object load = geoLoader.load(null, this);
        final Object coroutineSuspended = u9.c_2.f();
        Object obj2 = load == coroutineSuspended ? load : n9.r_2.a(load);
        return obj2;
    }
}
