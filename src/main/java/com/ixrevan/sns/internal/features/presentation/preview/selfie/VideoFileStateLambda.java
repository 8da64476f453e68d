package com.ixrevan.sns.internal.features.presentation.preview.selfie;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import n9.H_2;

// Replaces the video file of the current view state.
public final class VideoFileStateLambda extends v9.m_2 implements Function2 {
    public Object state;
    public final File videoFile;

    public VideoFileStateLambda(File file, Continuation continuation) {
        super(2, continuation);
        this.videoFile = file;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        u9.c_2.f();
        n9.s_2.b(obj);
        // Mask 62 (0b111110) keeps every field except videoFile, so the null and false arguments
        // are ignored.
        return ViewState.copy$default((ViewState) this.state, this.videoFile, null, null, null, null, false, 62);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh lambda bound to its own state, so one instance is never reused
        // across states.
        VideoFileStateLambda lambda = new VideoFileStateLambda(this.videoFile, continuation);
        lambda.state = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VideoFileStateLambda) create(obj, (Continuation) obj2)).invokeSuspend(H_2.a);
    }
}
