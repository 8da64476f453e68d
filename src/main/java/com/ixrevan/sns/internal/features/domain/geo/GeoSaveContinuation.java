/*
 * Keeps the value handed to invokeSuspend and a step counter for a GeoSaver, whose save method
 * invokeSuspend calls with this object.
 */
package com.ixrevan.sns.internal.features.domain.geo;

public final class GeoSaveContinuation extends v9.d_2 {
    public Object result;
    public int label;
    public final GeoSaver this$0;

    public GeoSaveContinuation(GeoSaver geoSaver, v9.d_2 continuation) {
        super(continuation);
        this.this$0 = geoSaver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object save = this.this$0.save(this);
        final Object coroutineSuspended = u9.c_2.f();
        // Only the exact object from u9.c_2.f() is returned as is; every other return of save goes
        // through n9.r_2.a.
        Object obj2 = save == coroutineSuspended ? save : n9.r_2.a(save);
        return obj2;
    }
}
