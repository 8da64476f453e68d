package com.ixrevan.sns.internal.features.presentation.geo

import com.ixrevan.sns.internal.core.analytics.Control
import com.ixrevan.sns.internal.core.analytics.track
import kotlinx.coroutines.CoroutineScope

/**
 * Reports the Start or Retry button press together with the location-enabled
 * flag, then checks the location access.
 */
internal class LocationCheckLambda(
    private val viewModel: ProofOfAddressGeoViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Read before checking access, so the event carries the flag as it was at the press.
        val isLocationEnabled = viewModel.locationController.isLocationEnabled()
        // Zero attempts means the first press, tracked as Start; any later attempt is tracked as
        // Retry.
        val control = if (viewModel.attemptCount == 0) Control.StartButton else Control.RetryButton
        viewModel.createAnalyticsEvent().track(control, params = mapOf("IS_LOCATION_ENABLED" to isLocationEnabled.toString()))
        viewModel.checkLocationAccess()
    }
}
