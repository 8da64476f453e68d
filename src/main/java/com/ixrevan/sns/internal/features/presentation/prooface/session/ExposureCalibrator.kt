/*
 * Calibrates camera exposure for a liveness session. It publishes RefreshConfigContinuation states
 * so the camera side switches exposure, takes one analyzed frame sample at the minimum and one at
 * the maximum, restores the current exposure, and then judges whether brightness followed.
 * processFrame and collectCalibrationSample meet through the collecting flag and sampleFlow.
 * Frames are analyzed only while a collector waits, and each sample is emitted from a new
 * coroutine in scope. Overlapping calibrations would share the same flag and flow, so they should
 * run one at a time.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import android.graphics.RectF
import androidx.camera.core.ImageProxy
import com.ixrevan.sns.internal.core.presentation.camera.ExposureRange
import com.ixrevan.sns.internal.features.data.model.prooface.CalibrationResult
import com.ixrevan.sns.internal.features.data.model.prooface.CalibrationSample
import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository.LivenessRepositoryResult
import com.ixrevan.sns.internal.features.presentation.prooface.ExposureRangeState
import com.ixrevan.sns.internal.features.presentation.prooface.utils.Logger2 as Logger
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class ExposureCalibrator(
    private val scope: CoroutineScope,
    private val config: LivenessConfig,
    private val exposureFlow: Flow<*>,
    private val analyzer: FrameAnalyzer,
    onResult: CollectFingerprintContinuation<CalibrationResult>,
) : LivenessSession {

    /**
     * Starts as IdleState, and after that carries only the exposure requests made during
     * calibration.
     */
    private val mutableState = MutableStateFlow<State>(IdleState)

    override val state: StateFlow<State> = mutableState

    /**
     * This session ignores repository results.
     */
    override suspend fun handleRepositoryResult(
        result: LivenessRepositoryResult,
    ) = Unit

    /**
     * Always returns false, whether or not it sampled the frame.
     */
    override fun processFrame(
        image: ImageProxy,
        rect: RectF,
        exposure: Float,
    ): Boolean {
        // Frames that arrive outside a collection window are skipped without being analyzed.
        if (collecting.get()) {
            val sample = analyzer.analyze(image, exposure)
            Logger.log("Calibration phase: processed. img.exposure: $exposure, calibration: $sample")
            // processFrame cannot suspend, so the emit is launched instead. The shared flow has no
            // replay, so a sample emitted while nothing is subscribed is dropped.
            scope.launch {
                sampleFlow.emit(sample)
            }
        }
        return false
    }

    suspend fun runCalibration(): CalibrationResult {
        Logger.log("Calibration phase: started")
        if (!config.enabled) return CalibrationResult.disabled

        // Suspends until exposureFlow delivers its first ExposureRangeState.
        val range = exposureFlow.filterIsInstance<ExposureRangeState>().first().exposureRange
        val calibrationResult =
            if (range.min == range.max) {
                Logger.log("Calibration phase: exposure min=max, zeroCalibration")
                CalibrationResult.zeroCalibration
            } else {
                calibrateExposure(range)
            }
        Logger.log("Calibration phase: finished: $calibrationResult")
        return calibrationResult
    }

    suspend fun calibrateExposure(range: ExposureRange): CalibrationResult {
        Logger.log("Calibration phase: started. exposure: $range")
        val minEV = range.min
        val maxEV = range.max
        // The minimum is sampled before the maximum, and each one waits 250 ms after its request.
        val minEVCalibration = emitExposureAndCollect(minEV)
        val maxEVCalibration = emitExposureAndCollect(maxEV)

        // Puts the camera back to the range's current exposure and gives it 250 ms to settle.
        mutableState.emit(RefreshConfigContinuation(range.current))
        delay(250)

        val calibrations = listOf(minEVCalibration, maxEVCalibration)
        // Calibration passes when brightness differs by more than 30% between the exposure extremes.
        var status = "fail"
        if (calibrations.size >= 2) {
            val maxBrightness = calibrations.maxOf { it.brightness }
            val minBrightness = calibrations.minOf { it.brightness }
            // For brightness 0.2 and 0.8, (0.8-0.2)/0.8 = 0.75, which passes. For 0.6 and 0.8 the
            // ratio is 0.25, which fails. A maximum of 0 fails before any division.
            if (maxBrightness > 0f && (maxBrightness - minBrightness) / maxBrightness > 0.3f) {
                status = "ok"
            }
        }
        // errors holds both samples, minimum exposure first, whatever the status.
        val result =
            CalibrationResult(
                status = status,
                errors = calibrations.toList(),
            )
        Logger.log("Calibration phase: finished")
        return result
    }

    suspend fun collectCalibrationSample(): CalibrationSample {
        // The flag is raised before subscribing. first() then waits, with no timeout, until a
        // frame is analyzed and emitted.
        collecting.set(true)
        val data = sampleFlow.first()
        // Cleared after one sample, so later frames stop being analyzed.
        collecting.set(false)
        Logger.log("Calibration phase: collected: $data")
        return data
    }

    suspend fun emitExposureAndCollect(exposureEv: Float): CalibrationSample {
        // The 250 ms pause gives the camera time to apply the new exposure before a sample is
        // taken.
        mutableState.emit(RefreshConfigContinuation(exposureEv))
        delay(250)
        return collectCalibrationSample()
    }

    private val collecting = AtomicBoolean(false)
    private val sampleFlow = MutableSharedFlow<CalibrationSample>()
}
