/*
 * Runs face detection through a queue of detectors, treating the head as the current one and
 * falling back to the next when it fails. getCurrentDetector starts the head on demand, and detect
 * calls it. When the head fails, detect removes it and retries with the new head, and when no
 * detector is usable the callback gets a FaceImageOnly built from the bitmap alone. start and stop
 * flip the shared running flag at once, then start or stop the detector in coroutines on a
 * dispatcher that runs one task at a time.
 */
package com.ixrevan.sns.internal.core.domain.facedetector;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.ixrevan.sns.internal.core.analytics.AnalyticsEventBuilder;
import com.ixrevan.sns.internal.core.analytics.PrimaryAction;
import com.ixrevan.sns.internal.core.analytics.PrimaryActionState;
import com.ixrevan.sns.internal.ff.FeatureFlags;
import com.ixrevan.sns.internal.log.Logger2;
import com.ixrevan.sns.internal.log.SnsLog;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;

public final class CompositeFaceDetector {
    /**
     * Volatile so a change made by start or stop is seen at once by coroutine bodies on other
     * threads, before the launched start or stop work has run.
     */
    public volatile boolean running;
    /**
     * Stored as passed in, so removals here also shrink the caller's queue.
     */
    public final LinkedBlockingQueue<FaceDetector> detectors;
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope or the other
     * coroutines launched in it.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));
    /**
     * limitedParallelism(1) lets at most one task run on this dispatcher at a time, so start and
     * stop bodies launched here never overlap.
     */
    public final CoroutineDispatcher dispatcher = Dispatchers.getDefault().limitedParallelism(1);

    public CompositeFaceDetector(LinkedBlockingQueue<FaceDetector> linkedBlockingQueue) {
        this.detectors = linkedBlockingQueue;
        // The names list exists only for the init log; its initial capacity is the queue size.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(linkedBlockingQueue, 10));
        for (FaceDetector faceDetector : linkedBlockingQueue) {
            arrayList.add(faceDetector.getName());
        }
        SnsLog.logger.d("CompositeFaceDetector", "init: " + arrayList, null);
    }
    public final void detect(Bitmap bitmap, RectF rectF, Function1 function1) {
        FaceDetector currentDetector = getCurrentDetector();
        if (currentDetector == null) {
            SnsLog.logger.d("CompositeFaceDetector", "No detector found", null);
            function1.invoke(new FaceImageOnly(bitmap));
            return;
        }
        try {
            function1.invoke(currentDetector.detect(bitmap, rectF));
            return;
        } catch (Throwable th2) {
            Logger2 logger = SnsLog.logger;
            logger.d("CompositeFaceDetector", "Failed to process image", th2);
            // Drop the failing detector and retry with the next one, unless switching is turned off
            if (!this.detectors.isEmpty() && !FeatureFlags.detectorSwitchingDisabled.isEnabled()) {
                // Example: with queue [A, B], a failing A is polled and stopped here, B is started
                // by the next call and reported with switch=1, and detect recurses on B. If B also
                // fails it is removed, the queue is empty and the callback gets FaceImageOnly.
                // Each retry removes one detector, so the recursion depth is bounded by the queue
                // size.
                removeCurrentDetector();
                FaceDetector nextDetector = getCurrentDetector();
                if (nextDetector != null) {
                    AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEventBuilder().withAction(PrimaryAction.FaceDetection);
                    analyticsEventBuilder.getSegments().add(PrimaryActionState.Completed);
                    analyticsEventBuilder.setParams(MapsKt.<String, Object>mapOf(new Pair<String, Object>("detector", nextDetector.getName()), new Pair<String, Object>("switch", 1)));
                    analyticsEventBuilder.send(false);
                }
                if (nextDetector != null) {
                    detect(bitmap, rectF, function1);
                    return;
                }
            } else {
                logger.d("CompositeFaceDetector", "Face detector switching disabled with FF", null);
            }
            // Reached when switching is off, when the queue is empty, or when the next detector
            // could not be started.
            function1.invoke(new FaceImageOnly(bitmap));
        }
    }
    public final void start() {
        SnsLog.logger.d("CompositeFaceDetector", "start: d=" + this.detectors.size(), null);
        // Set before the launch, so detection that runs before the start body still proceeds,
        // because getCurrentDetector starts the head on demand.
        this.running = true;
        BuildersKt.launch(this.scope, this.dispatcher, CoroutineStart.DEFAULT, new StartDetectorAnalyticsContinuation(this, null));
    }
    public final void stop() {
        SnsLog.logger.d("CompositeFaceDetector", "stop: d=" + this.detectors.size(), null);
        // Cleared before the launch, so detection bodies that run later skip their work while the
        // stop itself is still queued on the dispatcher.
        this.running = false;
        BuildersKt.launch(this.scope, this.dispatcher, CoroutineStart.DEFAULT, new StopDetectorContinuation(this, null));
    }
    /**
     * poll removes the head before stop is called, so a detector whose stop throws is still gone
     * from the queue; peek is read first only to name it in the log.
     */
    public final void removeCurrentDetector() {
        try {
            FaceDetector peek = this.detectors.peek();
            FaceDetector poll = this.detectors.poll();
            if (poll != null) {
                poll.stop();
            }
            SnsLog.logger.d("CompositeFaceDetector", (peek != null ? peek.getName() : null) + " stopped and removed successfully", null);
        } catch (Throwable th2) {
            SnsLog.logger.d("CompositeFaceDetector", "Error happened while stopping and removing detector", th2);
        }
    }
    /**
     * Stops the head but keeps it queued, so a later getCurrentDetector call starts it again if
     * its isStarted() reports false.
     */
    public final void stopCurrentDetector() {
        try {
            FaceDetector peek = this.detectors.peek();
            if (peek != null) {
                peek.stop();
            }
            SnsLog.logger.d("CompositeFaceDetector", (peek != null ? peek.getName() : null) + " stopped successfully", null);
        } catch (Throwable th2) {
            SnsLog.logger.d("CompositeFaceDetector", "Error happened while stopping detector", th2);
        }
    }
    /**
     * Returns the head, starting it first if needed. A head whose start throws is removed and null
     * is returned without trying the detector behind it, though the next call will see that one as
     * the head.
     */
    public final FaceDetector getCurrentDetector() {
        FaceDetector peek = this.detectors.peek();
        if (peek == null) {
            SnsLog.logger.d("CompositeFaceDetector", "No detector to start", null);
            return null;
        }
        if (peek.isStarted()) {
            return peek;
        }
        try {
            peek.start();
            SnsLog.logger.d("CompositeFaceDetector", peek.getName() + " started successfully", null);
            return peek;
        } catch (Throwable th2) {
            SnsLog.logger.d("CompositeFaceDetector", "Error happened while starting " + peek.getName(), th2);
            removeCurrentDetector();
            return null;
        }
    }
}
