/*
 * Keeps the value handed to invokeSuspend and a step counter for a CameraEvent. invokeSuspend
 * stores the value, sets the sign bit of label and returns whatever CameraEvent.load gives for two
 * nulls and this object.
 */
package com.ixrevan.sns.internal.features.domain.geo;

public final class GeoRetryContinuation extends v9.d_2 {
    public Object result;
    public int label;
    public final CameraEvent this$0;

    public GeoRetryContinuation(CameraEvent cameraEvent, v9.d_2 continuation) {
        super(continuation);
        this.this$0 = cameraEvent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        final CameraEvent cameraEvent = this.this$0;
        return cameraEvent.load(null, null, this);
    }
}
