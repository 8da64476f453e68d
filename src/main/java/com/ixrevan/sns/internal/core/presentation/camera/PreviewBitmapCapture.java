/*
 * Coroutine body: invoke builds a fresh copy bound to the same controller and runs it with Unit,
 * and invokeSuspend returns the preview view's current bitmap in one step without suspending.
 */
package com.ixrevan.sns.internal.core.presentation.camera;

import androidx.camera.view.PreviewView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Coroutine body that grabs the current preview frame as a bitmap. */
public final class PreviewBitmapCapture extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CameraController $receiver;

    public PreviewBitmapCapture(CameraController cameraController, Continuation continuation) {
        super(2, continuation);
        this.$receiver = cameraController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PreviewBitmapCapture(this.$receiver, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PreviewBitmapCapture) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The suspended marker is fetched but never returned, as the body completes without
        // suspending.
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume value is rethrown before the preview is read.
        ResultKt.throwOnFailure(obj);
        PreviewView previewView = this.$receiver.previewView;
        // A controller with no previewView yields null instead of a bitmap.
        return previewView != null ? previewView.getBitmap() : null;
    }
}
