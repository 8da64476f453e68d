/*
 * Builds a flat key-value map that describes the device, or returns null when the fingerprint
 * feature flag is off. It first suspends until a FingerprintTask, started through ThreadingTools,
 * hands its result back to the coroutine through a FingerprintCallback. On top of that it layers
 * the root sentry checks, the root check results, the root binary flags, scans of two
 * XposedVirtualCameraDirectory locations, the Xposed trace paths and an emulator check. Each group
 * goes through ConfigurationUtils.flatten before it is merged, so a later group overwrites an
 * earlier key of the same name.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import com.ixrevan.sns.internal.core.common.ConfigurationUtils
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepositoryImpl
import com.ixrevan.sns.internal.ff.FeatureFlags
import com.ixrevan.sns.internal.fingerprint.DeviceFingerprinter
import com.ixrevan.sns.internal.fingerprint.FingerprintCallback
import com.ixrevan.sns.internal.fingerprint.FingerprintTask
import com.ixrevan.sns.internal.fingerprint.tools.threading.ThreadingTools
import com.ixrevan.sns.internal.log.SnsLog
import com.ixrevan.sns.internal.util.camera.CameraInfo
import com.ixrevan.sns.internal.util.camera.XposedVirtualCameraDirectory
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class DeviceFingerprintCollector(
    private val fingerprinter: DeviceFingerprinter,
    private val repository: CommonRepository,
    private val cameraInfo: CameraInfo,
) {

    suspend fun collectDeviceInfo(): Map<String, Any?>? {
        if (!FeatureFlags.fingerprint.isEnabled()) {
            SnsLog.d("Fingerprinter", "Fingerprint is disabled")
            return null
        }
        SnsLog.d("Fingerprinter", "Fingerprint is enabled, collecting...")
        // The callback gets the continuation and resumes it with the fingerprint map, whether the
        // task succeeds or fails.
        val fingerprintData =
            suspendCoroutine<Map<String, Any?>> { continuation ->
                val fingerprintCallback =
                    FingerprintCallback(
                        continuation = continuation,
                    )
                // execute returns a Result, and a failure here means the task never started, so
                // the callback would never resume the coroutine.
                val taskResult =
                    ThreadingTools.execute(
                        FingerprintTask(
                            fingerprinter = fingerprinter,
                            resultFn = fingerprintCallback,
                            errorFn = fingerprintCallback,
                        ),
                    )
                // The task could not be started, so finish with an empty fingerprint.
                if (taskResult.exceptionOrNull() != null) continuation.resume(emptyMap())
            }
        // The repository must be a CommonRepositoryImpl, because its sentry, rootChecks, rootFlags
        // and emulator members are read below. Any other implementation makes this cast throw.
        val commonRepository = repository as CommonRepositoryImpl
        return fingerprintData.toMutableMap().apply {
            // Only the current snapshot of each state flow is read. Nothing waits for a check that
            // is still running.
            with(commonRepository.sentry.state.value) {
                putAll(
                    ConfigurationUtils.flatten(
                        mapOf(
                            "root_sentry_checkTestKeys" to checkTestKeys,
                            "root_sentry_checkRootFiles" to checkRootFiles,
                            "root_sentry_checkSUExist" to checkSUExist,
                            "root_sentry_checkRootPackages" to checkRootPackages,
                        ),
                    ),
                )
            }
            commonRepository.rootChecks.state.value.let { result ->
                putAll(ConfigurationUtils.flatten(result.toMap()))
            }
            // sns_root_isRooted is true when either flag is set. For example, hasBinary=false with
            // hasMagiskBinary=true gives true.
            commonRepository.rootFlags.state.value.let { rootFlags ->
                putAll(
                    ConfigurationUtils.flatten(
                        mapOf(
                            "sns_root_checkForBinary" to rootFlags.hasBinary,
                            "sns_root_checkForMagiskBinary" to rootFlags.hasMagiskBinary,
                            "sns_root_isRooted" to (rootFlags.hasBinary || rootFlags.hasMagiskBinary),
                        ),
                    ),
                )
            }
            val internalDirectory = XposedVirtualCameraDirectory.INTERNAL
            val externalDirectory = XposedVirtualCameraDirectory.EXTERNAL
            // The two scan lists are joined with the internal directory first. associate keeps the
            // last pair for a repeated key, so an external entry wins over an internal one with
            // the same key.
            val cameraInfoData = cameraInfo.scan(internalDirectory) + cameraInfo.scan(externalDirectory)
            // When there are no trace paths, this value is an empty string, not a missing key.
            val xposedTraces = "xposed_traces" to cameraInfo.xposedTraces.paths.joinToString(", ")

            putAll(
                ConfigurationUtils.flatten(
                    cameraInfoData.associate { it.toPair() } + xposedTraces,
                ),
            )

            // Stored as the string form of the check result, unlike the flattened groups above.
            put("is_emulator", commonRepository.emulator.check().toString())
        }.also {
            SnsLog.d("Fingerprinter", "Fingerprint size: ${it.size}")
        }
    }
}
