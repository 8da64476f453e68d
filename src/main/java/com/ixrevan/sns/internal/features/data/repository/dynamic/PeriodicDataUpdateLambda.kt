/*
 * While the scope is active, it waits the configured refresh interval and then launches
 * processData in a child coroutine, so a slow run does not hold back the next tick.
 */
package com.ixrevan.sns.internal.features.data.repository.dynamic

import com.ixrevan.sns.internal.log.SnsLog
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class PeriodicDataUpdateLambda(private val repository: DynamicDataRepository) {

    suspend operator fun CoroutineScope.invoke() {
        while (isActive) {
            // The setting is read on each tick and values below 1 become 1; for example 0 gives
            // 1000 ms.
            val intervalMillis = DataUpdateSettings.settings.config().refreshIntervalSeconds.coerceAtLeast(1L) * 1000L
            delay(intervalMillis.toDuration(DurationUnit.MILLISECONDS))
            ensureActive()

            SnsLog.common.logger.d("DataRepository", "Manually updating data", null)
            // Inside launch, this is the new child coroutine's scope, and that is what processData
            // receives.
            launch { repository.processData(this) }
        }
    }
}
