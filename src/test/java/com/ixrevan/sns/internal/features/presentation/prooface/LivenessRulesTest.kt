/*
 * Checks two liveness rules without the UI. CompositeFaceDetector takes its detectors from a queue
 * in order: one that throws is removed, an analytics event records the switch, and the next
 * detector answers; once none are left, detect hands back a FaceImageOnly.
 * LivenessSessionHandler's initPhase waits for the server's started event and turns its session
 * info into either InitError or a SuccessState carrying SessionParams.
 */
package com.ixrevan.sns.internal.features.presentation.prooface

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import com.ixrevan.sns.internal.core.analytics.AnalyticsStore
import com.ixrevan.sns.internal.core.domain.facedetector.CompositeFaceDetector
import com.ixrevan.sns.internal.core.domain.facedetector.FaceDetector
import com.ixrevan.sns.internal.core.domain.facedetector.FaceDetectorHolder
import com.ixrevan.sns.internal.core.domain.facedetector.FaceImage
import com.ixrevan.sns.internal.core.domain.facedetector.FaceImageOnly
import com.ixrevan.sns.internal.core.domain.facedetector.FaceSegment
import com.ixrevan.sns.internal.core.domain.facedetector.ModelFaceDetector
import com.ixrevan.sns.internal.features.data.network.prooface.LivenessSessionInfo
import com.ixrevan.sns.internal.features.data.network.prooface.OnProgressEvent
import com.ixrevan.sns.internal.features.data.network.prooface.OnStartedEvent
import com.ixrevan.sns.internal.features.presentation.prooface.session.InitError
import com.ixrevan.sns.internal.features.presentation.prooface.session.LivenessSessionHandler
import com.ixrevan.sns.internal.features.presentation.prooface.session.SessionParams
import com.ixrevan.sns.internal.features.presentation.prooface.session.SuccessState
import com.ixrevan.sns.internal.ml.core.StandInFaceModel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.LinkedBlockingQueue

@RunWith(RobolectricTestRunner::class)
class LivenessRulesTest {

    /**
     * Takes the result from the callback, which must run before detect returns; otherwise the !!
     * throws.
     */
    private fun detect(detector: CompositeFaceDetector, bitmap: Bitmap): FaceImage {
        var result: FaceImage? = null
        detector.detect(bitmap, RectF()) { result = it as FaceImage }
        return result!!
    }

    @Test
    fun aFailingDetectorIsDroppedForTheNextAndWithNoneLeftTheFrameIsImageOnly() {
        // A white 32×32 image with one black pixel at its centre.
        val face = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE); setPixel(16, 16, Color.BLACK) }
        val broken = object : FaceDetector {
            override val name = "broken"
            override val isStarted = true
            override fun start() = Unit
            override fun stop() = Unit
            // Throws on every frame, so the composite has to move past it.
            override fun detect(bitmap: Bitmap, rect: RectF): FaceImage = error("model crashed")
        }
        // Events wait in the store while no session's repository takes them.
        AnalyticsStore.repository = null
        // The queue holds the failing detector first and a model-backed one second.
        val composite = CompositeFaceDetector(LinkedBlockingQueue(listOf(broken, ModelFaceDetector("model", FaceDetectorHolder(StandInFaceModel())))))
        assertTrue(detect(composite, face) is FaceSegment)
        // The broken detector has been removed from the queue, leaving only model.
        assertEquals(listOf("model"), composite.detectors.map { it.name })
        // The event is matched by JSON fragments: a switch field of 1 and the name of the detector
        // it switched to.
        assertTrue(AnalyticsStore.events.any { "\"switch\":1" in it && "\"detector\":\"model\"" in it })
        // A detector whose model is gone fails too; with the queue empty the frame comes back as it is.
        composite.detectors.clear()
        assertTrue(detect(composite, face) is FaceImageOnly)
    }

    /** Runs the init handshake while the server sends [started], then an answer. */
    private fun init(started: LivenessSessionInfo?) = runBlocking {
        val phase = LivenessSessionHandler()
        val result = async(start = CoroutineStart.UNDISPATCHED) { phase.initPhase() }
        phase.handleRepositoryResult(OnStartedEvent(started))
        // Three yields give initPhase a chance to finish on the started event alone.
        repeat(3) { yield() }
        // If initPhase is still waiting after the started event, a progress event is sent so that
        // await cannot hang.
        if (result.isActive) phase.handleRepositoryResult(OnProgressEvent(LivenessSessionInfo(answer = "IGNORED")))
        result.await()
    }

    @Test
    fun theInitHandshakeNeedsFragmentsAndAKeyAndTakesTheEyesSetting() {
        // Zero fragments, a missing key or no info each give InitError; with three fragments and
        // key k, hideEyes true becomes false in the third SessionParams argument.
        assertEquals(InitError, init(LivenessSessionInfo(requiredFragments = 0, sessionKey = "k")))
        assertEquals(InitError, init(LivenessSessionInfo(requiredFragments = 3)))
        assertEquals(InitError, init(null))
        assertEquals(SuccessState(SessionParams(3, "k", false)), init(LivenessSessionInfo(requiredFragments = 3, sessionKey = "k", hideEyes = true)))
    }
}
