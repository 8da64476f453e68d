package com.ixrevan.sns.internal.core.presentation.android.location

import com.ixrevan.sns.internal.features.data.model.geo.Location2
import com.ixrevan.sns.internal.features.domain.utils.FeatureLogger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow

/** One location fix on demand. */
internal interface LocationProvider {
    suspend fun getLocation(): LocationFetchResult
}

internal sealed interface LocationFetchResult
internal class LocationFetchSuccess(val location: Location2) : LocationFetchResult
internal object LocationFetchFailure : LocationFetchResult

/** What the screen's location presenter is asked to do. */
interface LocationCommand

/** The outcome of one acquisition: [Acquired], [NoProvider] or [NoPermission]. */
interface LocationAcquisitionResult

/** No location provider is enabled on the device. */
object NoProvider : LocationAcquisitionResult

/** Neither fine nor coarse location is granted. */
object NoPermission : LocationAcquisitionResult

/**
 * The view model's side of location acquisition: it posts an [AcquireLocation] command, which the
 * screen's [LocationAcquisitionPresenter] carries out against the device's LocationManager while
 * the screen is resumed, and waits for the presenter to complete [continuation].
 */
internal class LocationSource(private val logger: FeatureLogger) : LocationProvider {

    @JvmField
    val stateFlow = MutableStateFlow<LocationCommand?>(null)

    @JvmField
    var continuation: CompletableDeferred<LocationAcquisitionResult>? = null

    fun log(message: String) = FeatureLogger.log(logger, "LocationAcquisition $message")

    /** A last known fix up to [freshnessMillis] old is taken as is; otherwise the next fix. */
    suspend fun awaitLocation(freshnessMillis: Long = FRESHNESS_MILLIS): LocationAcquisitionResult {
        val deferred = CompletableDeferred<LocationAcquisitionResult>()
        continuation = deferred
        stateFlow.value = AcquireLocation(freshnessMillis)
        try {
            return deferred.await()
        } finally {
            // The command ends with its answer, so the presenter stops its updates.
            continuation = null
            stateFlow.value = null
        }
    }

    override suspend fun getLocation(): LocationFetchResult = when (val result = awaitLocation()) {
        is Acquired -> LocationFetchSuccess(result.location)
        else -> {
            log("no location: $result")
            LocationFetchFailure
        }
    }

    companion object {
        const val FRESHNESS_MILLIS = 60_000L
    }
}
