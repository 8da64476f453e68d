/*
 * Suspend lambda that maps a ViewState to a copy holding the captured video file, leaving the
 * other fields unchanged. invoke creates a fresh instance bound to the incoming state and runs
 * invokeSuspend at once with Unit.
 */
package com.ixrevan.sns.internal.features.presentation.preview.selfie;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;



// Replaces the video file of the current view state.
public final class VideoFileStateLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final File videoFile;

    public VideoFileStateLambda(File file, Continuation continuation) {
        super(2, continuation);
        this.videoFile = file;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows a failed resume value before any copy is built.
        kotlin.ResultKt.throwOnFailure(obj);
        // Mask 62 (binary 111110) keeps title, subtitle, both button texts and showContent. Bit 1
        // is clear, so videoFile takes the captured file; the false argument is ignored because
        // bit 0x20 is set.
        return ViewState.copy$default((ViewState) this.state, this.videoFile, null, null, null, null, false, 62);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        VideoFileStateLambda lambda = new VideoFileStateLambda(this.videoFile, continuation);
        // The first argument becomes the state that invokeSuspend casts to ViewState.
        lambda.state = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VideoFileStateLambda) create(obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
