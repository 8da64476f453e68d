/*
 * Sets up SDK-wide services and sends one initialization analytics event. initialize installs this
 * analytics repository into AnalyticsStore and clears its queued events, registers a Kibana logger
 * with SnsLog, then on the IO dispatcher gathers the compromise flag, module availability and
 * configuration details into the Sdk/Init event. isDeviceCompromised runs DeviceIntegrityCheck
 * with a time limit and caches only a finished answer. commonRepository is public because
 * DeviceIntegrityCheck reads its holders through this instance.
 */
package com.ixrevan.sns.internal.features.domain

import android.content.Context
import com.ixrevan.sns.core.SNSMobileSDK
import com.ixrevan.sns.internal.core.analytics.AnalyticsEventBuilder
import com.ixrevan.sns.internal.core.analytics.AnalyticsStore
import com.ixrevan.sns.internal.core.analytics.Domain
import com.ixrevan.sns.internal.core.analytics.SdkEvent
import com.ixrevan.sns.internal.core.common.ClassAvailability
import com.ixrevan.sns.internal.core.common.DeviceUtils
import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.core.domain.CrashLogStorage
import com.ixrevan.sns.internal.features.data.repository.analytics.AnalyticsRepository
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.log.LogRepository
import com.ixrevan.sns.internal.log.LoggerType
import com.ixrevan.sns.internal.log.SnsLog
import com.ixrevan.sns.internal.log.logger.KibanaLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

internal class SdkInitializer(
    private val context: Context,
    private val analyticsRepository: AnalyticsRepository,
    val commonRepository: CommonRepository,
    private val logRepository: LogRepository,
    private val coreRepository: CrashLogStorage
) {

    /**
     * Null means no check has finished yet; once set, later calls return it without running the
     * check again.
     */
    @Volatile private var rootedCache: Boolean? = null
    private val scope = Dispatchers.IO

    suspend fun isDeviceCompromised(): Boolean {
        rootedCache?.let { return it }

        // withTimeoutOrNull gives null after 1,500 ms, and runInterruptible interrupts the
        // blocking check thread when that timeout cancels it.
        val result = withTimeoutOrNull(1_500) {
            runInterruptible(scope) { DeviceIntegrityCheck.checkSecurityFlags(this@SdkInitializer) }
        }
        // The check returns a non-null Boolean, so null here can only mean the timeout fired.
        if (result != null) {
            rootedCache = result
            return result
        }

        // Return default value without caching on timeout
        return false
    }

    suspend fun initialize() {
        val prevRepo = analyticsRepository.let {
            val prevRepo = AnalyticsStore.repository
            AnalyticsStore.repository = it
            // Clearing drops any events queued before this repository was installed.
            AnalyticsStore.events.clear()
            prevRepo
        }

        val logger = KibanaLogger(logRepository, coreRepository, context.cacheDir).also {
            SnsLog.loggers[LoggerType.KIBANA] = it
        }

        // Check if DKA is enabled
        val dkaEnabled = DeviceUtils.isDkaEnabled(context)

        // The class lookups, the compromise check and the event send all run on the IO dispatcher,
        // off the caller's thread.
        withContext(scope) {
            // After a timeout this is false and is reported as isRooted; the next call runs the
            // check again, since nothing was cached.
            val rooted = isDeviceCompromised()

            // Collect active SDK modules
            val activeModules = mutableMapOf<String, Any?>(
                "isDKAEnabled" to dkaEnabled,
                "isRooted" to rooted,
                "isVideoIdentAvailable" to ClassAvailability.isAvailable("com.ixrevan.sns.videoident.BuildConfig"),
                "isEidAvailable" to ClassAvailability.isAvailable("com.ixrevan.sns.eid.BuildConfig"),
                "isNFCAvailable" to ClassAvailability.isAvailable("com.ixrevan.sns.nfc.BuildConfig"),
                "isDynamicFeatureAvailable" to ClassAvailability.isAvailable("com.ixrevan.sns.dynamicfeature.BuildConfig"),
                "isFishermanAvailable" to ClassAvailability.isAvailable("com.ixrevan.sns.fisherman.BuildConfig"),
                "isXmlThemeUsed" to SNSMobileSDK.xmlThemeUsed,
                "kotlinVersion" to KotlinVersion.CURRENT.toString(),
            )

            with (activeModules) {


                // Add localStrings if not null or empty
                SdkHolder.conf?.strings?.keys?.toList()?.let { keys ->
                    if (keys.isNotEmpty()) {
                        // Only the key names of the configured strings are sent, never their
                        // values.
                        this["localStrings"] = keys
                    }
                }

                // SDK Customization source
                SNSMobileSDK.customizationSource?.let { source ->
                    this["sdkCustomizationSource"] = source.type
                }
            }

            // The event's path is built from the segments in order: Domain.Sdk first, then
            // SdkEvent.Init.
            val event = AnalyticsEventBuilder()
            event.segments.add(Domain.Sdk)
            event.segments.add(SdkEvent.Init)
            // toMap makes a read-only copy, so the event keeps the entries collected up to this
            // point.
            event.params = activeModules.toMap()
            event.send(false)
        }
    }
}
