/*
 * Hands each camera frame to a caller-supplied block along with an action that closes the frame's
 * ImageProxy, delayed so that a frame closes no sooner than faceDetector.frameDelay milliseconds
 * after processing began. processFrame builds that action through throttle, which records the
 * start time. When the block later invokes the action, processFrame$runThrottled either closes the
 * frame at once or posts the close to the main thread for the remaining time. If the block throws,
 * the error goes to the crash reporter and the frame is closed immediately.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.camera.core.ImageProxy;

import com.ixrevan.sns.internal.features.presentation.prooface.CrashReporter;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class FrameProcessor {
    public final com.ixrevan.sns.internal.core.domain.facedetector.FaceDetectorConfig faceDetector;

    public final CrashReporter logger;

    /**
     * Bound to the main looper, so a deferred close runs on the main thread whatever thread
     * invoked the throttled action.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FrameProcessor(com.ixrevan.sns.internal.core.domain.facedetector.FaceDetectorConfig faceDetectorConfig, CrashReporter crashReporter) {
        this.faceDetector = faceDetectorConfig;
        this.logger = crashReporter;
    }

    public static final Unit processFrame$closeProxy(ImageProxy imageProxy) {
        imageProxy.close();
        return Unit.INSTANCE;
    }

    /**
     * Example: with delay 100, an action invoked 30 ms after startTime has elapsed 30, so it is
     * posted to run 70 ms later; invoked at 120 ms it runs at once.
     */
    public static final Unit processFrame$runThrottled(long startTime, long delay, kotlin.jvm.functions.Function0 function0, FrameProcessor frameProcessor) {
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        if (elapsed >= delay) {
            function0.invoke();
        } else {
            frameProcessor.mainHandler.postDelayed(() -> processFrame$lambda$0(function0), delay - elapsed);
        }
        return Unit.INSTANCE;
    }

    public static final void processFrame$lambda$0(kotlin.jvm.functions.Function0 function0) {
        function0.invoke();
    }

    public final void processFrame(ImageProxy imageProxy, Function1<? super kotlin.jvm.functions.Function0<Unit>, Unit> block) {
        try {
            // The clock starts before the block runs, so the block's own work counts toward the
            // delay; frameDelay is read afresh for every frame.
            block.invoke(throttle(faceDetector.frameDelay, () -> processFrame$closeProxy(imageProxy)));
        } catch (Throwable th) {
            this.logger.errorHandler.handle(th);
            imageProxy.close();
        }
    }

    // The returned action runs no earlier than the given delay after this call.
    public final kotlin.jvm.functions.Function0<Unit> throttle(long delay, kotlin.jvm.functions.Function0 function0) {
        long startTime = SystemClock.elapsedRealtime();
        return () -> processFrame$runThrottled(startTime, delay, function0, this);
    }
}
