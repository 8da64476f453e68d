/*
 * Collects a device fingerprint through a FishermanSDK instance that is created lazily, and can
 * refresh that SDK's config and then capture again. collectFingerprint builds the SDK on its first
 * run and caches it in sdk. It builds it from the provider's token, the app token, an optional
 * simulation config decoded from a feature flag, and a log level that follows the debug flag.
 * refreshConfig does nothing until that cached instance exists. Capture and preheat both go
 * through retryWithBackoff, and their outcomes are only logged, never returned to callers.
 */
package com.ixrevan.sns.internal.features.domain.fisherman

import android.content.Context
import com.ixrevan.fisherman.FishermanConfiguration
import com.ixrevan.fisherman.FishermanResult
import com.ixrevan.fisherman.FishermanSDK
import com.ixrevan.fisherman.FishermanSimulationConfig
import com.ixrevan.fisherman.create
import com.ixrevan.fisherman.impl.log.LogLevel
import com.ixrevan.sns.core.SNSMobileSDK
import com.ixrevan.sns.internal.core.common.ClassAvailability
import com.ixrevan.sns.internal.core.domain.TokenProvider
import com.ixrevan.sns.internal.core.domain.TokenRepository
import com.ixrevan.sns.internal.ff.FeatureFlags
import com.ixrevan.sns.internal.log.SnsLog
import kotlinx.coroutines.delay

internal class FingerprintCollector(
    private val context: Context,
    private val appToken: String,
    tokenRepository: TokenRepository,
    private val configStore: FishermanApiHolder,
) {
    /**
     * Stays null until the first collectFingerprint gets past the availability check, then is
     * reused by later captures and by refreshConfig.
     */
    private var sdk: FishermanSDK? = null
    private val tokenProvider: TokenProvider = tokenRepository

    suspend fun collectFingerprint(captureId: String) {
        // Returns without fetching a token or touching the SDK when the named class is not
        // available at runtime.
        if (!ClassAvailability.isAvailable("com.ixrevan.sns.fisherman.BuildConfig")) {
            return
        }

        // Fetched on every call, but only read when the SDK is first built below.
        val jwToken = tokenProvider.getToken()

        val fishermanSdk = sdk ?: run {
            val rawConfig = FeatureFlags.fishermanParams.state().value
            // Becomes null when the flag has no value, when decoding throws (runCatching turns
            // that into null), or when both ids are null; for example
            // {"visitorId":null,"requestId":null} yields no simulation config.
            val simConfig = rawConfig
                ?.let { json ->
                    runCatching {
                        configStore.service.decodeFromString<FishermanSimulationConfigDto>(json)
                    }.getOrNull()
                }
                ?.takeIf { it.visitorId != null || it.requestId != null }
                ?.let { FishermanSimulationConfig(visitorId = it.visitorId, requestId = it.requestId) }

            val level = if (SNSMobileSDK.isDebug) LogLevel.VERBOSE else LogLevel.WARN

            val config = FishermanConfiguration(
                backendUrl = jwToken,
                apiToken = appToken,
                simulationConfig = simConfig,
                level = level,
            )

            // The also block caches the new instance, so later calls skip this whole block.
            FishermanSDK.create(
                context,
                config,
                FishermanTokenExpirationListener(SNSMobileSDK.tokenExpirationHandler),
            ).also { sdk = it }
        }

        // With 3 attempts and 2000 ms, a capture that keeps failing makes three calls separated by
        // two waits, so at least 4 seconds pass before it gives up.
        val result = retryWithBackoff(maxAttempts = 3, delayMillis = 2000) {
            fishermanSdk.capture(captureId)
        }

        when (result) {
            is com.ixrevan.fisherman.FishermanResult.Ok -> SnsLog.Default.logger.d("Fisherman", "FP collected, visitorId: ${result.value.visitorId}", null)
            is com.ixrevan.fisherman.FishermanResult.Err -> SnsLog.Default.logger.d("Fisherman", "FP collection failed", result.error.throwable)
        }
    }

    suspend fun refreshConfig(captureId: String) {
        if (!ClassAvailability.isAvailable("com.ixrevan.sns.fisherman.BuildConfig")) {
            return
        }

        // Returns silently if no capture has created the SDK yet.
        val fishermanSdk = sdk ?: return
        val result = retryWithBackoff(maxAttempts = 3, delayMillis = 2000) {
            fishermanSdk.preheat(true)
        }

        when (result) {
            is com.ixrevan.fisherman.FishermanResult.Ok -> {
                SnsLog.Default.logger.d("Fisherman", "Config refreshed after level change, re-capturing", null)
                // A successful preheat leads to a fresh capture, which reuses the cached sdk
                // rather than building a new one.
                collectFingerprint(captureId)
            }
            is com.ixrevan.fisherman.FishermanResult.Err -> {
                SnsLog.Default.logger.d("Fisherman", "Config refresh failed, skipping re-capture", result.error.throwable)
            }
        }
    }

    /**
     * Runs [onRetry] up to [maxAttempts] times, waiting [delayMillis] between failed attempts.
     */
    suspend fun <T> retryWithBackoff(
        maxAttempts: Int,
        delayMillis: Long,
        onRetry: suspend () -> com.ixrevan.fisherman.FishermanResult<T>,
    ): com.ixrevan.fisherman.FishermanResult<T> {
        // The first call runs at once, with no delay before it.
        var attempt = 1
        var result = onRetry()

        // Stops at the first non-Err result. A maxAttempts of 1 or less gives exactly one call.
        while (result is com.ixrevan.fisherman.FishermanResult.Err && attempt < maxAttempts) {
            SnsLog.Default.logger.d("Fisherman", "Attempt $attempt failed. Retrying in ${delayMillis}ms...", (result as? com.ixrevan.fisherman.FishermanResult.Err)?.error?.throwable)
            delay(delayMillis)
            attempt++
            result = onRetry()
        }

        if (result is com.ixrevan.fisherman.FishermanResult.Err) {
            SnsLog.Default.logger.d("Fisherman", "Max attempts reached ($maxAttempts, aborting", null)
        }

        // After the attempts run out, this is the last Err result.
        return result
    }
}
