/*
 * A coroutine body that runs one detection pass for an image and rectangle on a
 * CompositeFaceDetector and passes the result to the callback.
 */
package com.ixrevan.sns.internal.core.domain.facedetector;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.ixrevan.sns.internal.log.SnsLog;

public final class DetectImageContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CompositeFaceDetector this$0;
    public final Bitmap $image;
    public final RectF $rect;
    public final Function1 $callback;

    /**
     * Arity 2 matches the scope and continuation arguments that invoke receives.
     */
    public DetectImageContinuation(CompositeFaceDetector compositeFaceDetector, Bitmap bitmap, RectF rectF, Function1 callback, Continuation continuation) {
        super(2, continuation);
        this.this$0 = compositeFaceDetector;
        this.$image = bitmap;
        this.$rect = rectF;
        this.$callback = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the captured detector, image, rectangle and callback into a fresh instance bound
        // to the given continuation; the first argument is not used.
        return new DetectImageContinuation(this.this$0, this.$image, this.$rect, this.$callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invocation runs on a new instance from create, so the captured values are reused
        // but no run state carries over.
        return ((DetectImageContinuation) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The suspend marker is fetched but unused because the body never suspends.
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the body was resumed with a failed result, before the detector is touched.
        ResultKt.throwOnFailure(obj);
        // running is read when this body runs, not when it was scheduled, so a stop() in between
        // skips detection; the callback still gets a FaceImageOnly built from the image alone.
        if (this.this$0.running) {
            this.this$0.detect(this.$image, this.$rect, this.$callback);
        } else {
            SnsLog.logger.d("CompositeFaceDetector", "Detector stopped. Skipping.", null);
            this.$callback.invoke(new FaceImageOnly(this.$image));
        }
        return Unit.INSTANCE;
    }
}
