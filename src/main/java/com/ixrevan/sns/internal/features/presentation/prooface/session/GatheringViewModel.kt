/*
 * Runs the image-gathering phase of a liveness session. Camera frames pass through FrameProcessor,
 * are converted to bitmaps drawn from a reused holder and are run through CompositeFaceDetector.
 * Each detection updates resultState and either becomes a rate-limited segment sent through
 * SegmentSender or is offered to its enqueueSegment. gatherImages orders the phase: wait for a
 * true input, start detection, wait for full progress, publish a mirrored thumbnail, wait for
 * frame counts and a repository photo, then stop and free the buffer. state merges result, answer,
 * segment result and debug segments for observers.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import androidx.camera.core.ImageProxy
import com.ixrevan.sns.internal.core.common.BitmapHolder
import com.ixrevan.sns.internal.core.common.asAdaptiveBitmap
import com.ixrevan.sns.internal.core.common.collectLivenessResults
import com.ixrevan.sns.internal.core.common.normalized
import com.ixrevan.sns.internal.core.domain.facedetector.CompositeFaceDetector
import com.ixrevan.sns.internal.core.domain.facedetector.DetectImageContinuation
import com.ixrevan.sns.internal.core.domain.facedetector.FaceImage
import com.ixrevan.sns.internal.core.domain.facedetector.FaceImageOnly
import com.ixrevan.sns.internal.core.domain.facedetector.FaceImageWithBounds
import com.ixrevan.sns.internal.core.domain.facedetector.FaceSegment
import com.ixrevan.sns.internal.core.domain.facedetector.NoFaceImage
import com.ixrevan.sns.internal.features.data.model.common.AnswerType
import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository.LivenessRepositoryResult
import com.ixrevan.sns.internal.features.presentation.prooface.CrashReporter
import com.ixrevan.sns.internal.features.presentation.prooface.utils.ErrorLogger
import com.ixrevan.sns.internal.features.presentation.prooface.utils.FrameProcessor
import com.ixrevan.sns.internal.features.presentation.prooface.utils.Logger2 as Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

internal class GatheringViewModel(
    val scope: CoroutineScope,
    private val imageProcessor: FrameProcessor,
    private val faceDetector: CompositeFaceDetector,
    private val sessionState: SegmentSender,
    private val errorLogger: ErrorLogger,
    private val reporter: CrashReporter,
    private val inputFlow: Flow<*>,
) : LivenessSession {
    /**
     * Set only when a segment brings progress to exactly 1; holds a 0.2-scale mirrored copy, or
     * null if building it failed.
     */
    private var lastBitmap: Bitmap? = null
    /**
     * Conversion targets come from this holder through createBitmap; gatherImages recycles and
     * clears it under its own lock at the end.
     */
    private val bitmapHolder = BitmapHolder(Bitmap.Config.ARGB_8888)

    private val resultState = MutableStateFlow<SessionState>(SessionState.SessionUnit)
    /**
     * Has no replay, so results emitted through handleRepositoryResult before gatherImages starts
     * collecting are not delivered.
     */
    private val livenessResults = MutableSharedFlow<LivenessRepositoryResult>()
    /**
     * Fraction of maxFrames already sent; gatherImages waits for it to reach 1.
     */
    internal val progressState = MutableStateFlow(SegmentProgress(0f))
    internal val answerState = MutableStateFlow(AnswerType.Ignored)
    /**
     * Stays null until gatherImages publishes the final thumbnail.
     */
    private val segmentResult = MutableStateFlow<SendSegmentResult?>(null)
    internal val photoState = MutableStateFlow<LivenessRepositoryResult?>(null)

    /**
     * Eagerly starts collecting in scope; combine produces nothing until all four sources have a
     * value, so the initial value stands until then.
     */
    override val state: Flow<CombinedSessionState?> = combine(
        resultState,
        answerState,
        segmentResult,
        sessionState.debugSegments
    ) { result, answer, segmentResult, faceSegments ->
        CombinedSessionState(
            result,
            answer,
            segmentResult,
            faceSegments
        )
    }.stateIn(
        scope = scope,
        started = SharingStarted.Eagerly,
        initialValue = CombinedSessionState(
            SessionState.SessionUnit,
            AnswerType.Ignored
        )
    )

    /**
     * The callback passes onFinished through to handleDetection, which calls it after handling the
     * result; always reports true.
     */
    override fun processFrame(proxy: ImageProxy, boundingBox: RectF, rotatedWidth: Float): Boolean {
        imageProcessor.processFrame(proxy) { onFinished ->
            convertAndDetect(proxy, boundingBox, onFinished)
        }
        return true
    }

    override suspend fun handleRepositoryResult(result: LivenessRepositoryResult) {
        livenessResults.emit(result)
    }

    suspend fun gatherImages() {
        Logger.log("ImageGathering phase: started")

        // Every repository result lands in photoState, which the last wait of this method reads.
        livenessResults.collectLivenessResults(scope) { result ->
            photoState.value = result
        }

        // Waits for the first true input, bounded by TIMEOUT (20 s). The catch logs a timeout or
        // error and rethrows it through CameraPreviewTimeoutHandler, a timeout as
        // CameraPreviewTimeoutException.
        inputFlow
            .filterIsInstance<Boolean>()
            .filter { it }
            .timeout(TIMEOUT)
            .catch {
                Logger.log("ImageGathering phase: inputFlow.catch: $it")
                CameraPreviewTimeoutHandler(null).invoke(this, it, null)
            }
            .first()

        faceDetector.start()

        // Reached when sendSegment's inFlightCount equals maxFrames.
        progressState.first { it.value >= 1.0f }

        // lastBitmap is null here if the thumbnail could not be built.
        segmentResult.emit(SendSegmentResult(lastBitmap, false))

        val sender = sessionState
        sender.frameCounts.first { it >= sender.maxFrames }

        photoState.filterNotNull().first()

        faceDetector.stop()

        // Locked on the holder itself so freeing the buffer does not interleave with other code
        // locking it.
        synchronized(bitmapHolder) {
            bitmapHolder.bitmap?.recycle()
            bitmapHolder.bitmap = null
        }
        Logger.log("ImageGathering phase: finished")
    }

    /**
     * Checks run in order: frame cap, then the 200 ms throttle, then enqueue. Example: maxFrames
     * 10, inFlightCount 9, now 1000, nextSegmentTime 950 gives emission launched, count 10, next
     * time 1200, SetFlagTrueCoroutine launched and SegmentProgress(1.0).
     */
    private fun sendSegment(faceSegment: FaceSegment) {
        val sender = sessionState
        val currentTimeMillis = System.currentTimeMillis()
        val result = if (sender.inFlightCount >= sender.maxFrames) {
            MaxFramesReached
        } else if (currentTimeMillis < sender.nextSegmentTime) {
            SegmentThrottled
        } else {
            Logger.log("SegmentSender: face segment enqueued")
            val bitmap = faceSegment.bitmap
            val size = faceSegment.size
            Logger.log("SegmentSender: enqueueSegment")
            sender.scope.launch {
                EnqueueSegmentCoroutine(sender, bitmap, size, "OK", false)
            }
            // The count rises here at once, before the launched emission runs, so the cap check on
            // the next frame already sees it.
            val sent = sender.inFlightCount + 1
            sender.inFlightCount = sent
            // at most one segment every 200 ms
            sender.nextSegmentTime = currentTimeMillis + 200L
            // Fires only on the segment that reaches the cap exactly, since later calls stop at
            // the first branch.
            if (sent == sender.maxFrames && sent > 0) {
                sender.scope.launch {
                    SetFlagTrueCoroutine(sender)
                }
            }
            SegmentProgress(sender.inFlightCount.toFloat() / sender.maxFrames)
        }
        Logger.log("ImageGathering phase: sendSegmentResult: $result")

        when (result) {
            MaxFramesReached, SegmentSkipped, SegmentThrottled -> Unit
            is SegmentProgress ->  {
                // Exact equality holds because n divided by n is exactly 1.0 in float arithmetic,
                // which happens only on the capping segment.
                if (result.value == 1f) {
                    val bitmap = faceSegment.bitmap
                    // Scales by 0.2 and then mirrors horizontally; for example a 1000x800 frame
                    // becomes about 200x160, flipped left to right.
                    lastBitmap = try {
                        val matrix = Matrix()
                        matrix.setScale(0.2f, 0.2f)
                        // mirror bitmap
                        matrix.postScale(
                            -1f, 1f
                        )
                        Bitmap.createBitmap(
                            bitmap,
                            0,
                            0,
                            bitmap.width,
                            bitmap.height,
                            matrix,
                            true
                        ).normalized()
                    } catch (e: Throwable) {
                        // A failure is reported and leaves lastBitmap null rather than ending the
                        // phase.
                        errorLogger.reporter.errorHandler.handle(e)
                        null
                    }
                }
                // Launched because sendSegment does not suspend; the emission order across frames
                // follows launch scheduling.
                scope.launch {
                    progressState.emit(result)
                }
            }
        }
    }

    companion object {
        private val TIMEOUT = 20.seconds

        /**
         * A failed conversion throws IllegalStateException in the frame processor's callback;
         * detection runs on the detector's own dispatcher and reports back through
         * handleDetection.
         */
        private fun GatheringViewModel.convertAndDetect(
            proxy: ImageProxy,
            boundingBox: RectF,
            onFinished: () -> Unit
        ) {
            val bitmap = proxy.asAdaptiveBitmap { width, height ->
                createBitmap(width, height)
            }.getOrElse { throw IllegalStateException("Failed to convert imageProxy to bitmap", it) }
            val onResult: (FaceImage) -> Unit = {
                handleDetection(onFinished, it)
            }
            @Suppress("UNCHECKED_CAST")
            faceDetector.scope.launch(faceDetector.dispatcher, block = DetectImageContinuation(faceDetector, bitmap, boundingBox, onResult, null) as suspend CoroutineScope.() -> Unit)
        }

        private fun GatheringViewModel.createBitmap(
            width: Int,
            height: Int
        ): Bitmap = bitmapHolder.create(width, height)

        /**
         * Exceptions are passed to the reporter and not rethrown, and onFinished runs in every
         * case so the frame processor can move on.
         */
        private fun GatheringViewModel.handleDetection(
            onFinished: () -> Unit,
            face: FaceImage
        ) {
            try {
                val state = when (face) {
                    is NoFaceImage -> SessionState.SessionUnit
                    is FaceImageOnly -> SessionState.FaceOnly
                    is FaceImageWithBounds -> SessionState.FaceWithBounds
                    is FaceSegment -> SessionState.SegmentState
                    else -> SessionState.SessionUnit
                }
                resultState.value = state
                if (face is FaceSegment) {
                    sendSegment(faceSegment = face)
                } else {
                    // Bitmaps the sender refuses are recycled here because nothing else keeps
                    // them.
                    if (!sessionState.enqueueSegment(face.bitmap)) {
                        face.bitmap.recycle()
                    }
                }
            } catch (e: Throwable) {
                reporter.errorHandler.handle(e)
            }
            onFinished()
        }
    }
}
