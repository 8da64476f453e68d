/*
 * Maps each GeoStep to an analytics screen and forwards it to the delegate: FormStep becomes
 * ProofOfAddressFormScreen, and every other step becomes ProofOfAddressScreen.
 */
package com.ixrevan.sns.internal.features.presentation.geo

import com.ixrevan.sns.internal.core.analytics.Screen
import kotlinx.coroutines.flow.FlowCollector

internal class ScreenMappingCollector(
    private val delegate: FlowCollector<Screen>,
    viewModel: ProofOfAddressGeoViewModel,
) : FlowCollector<GeoStep> {
    override suspend fun emit(value: GeoStep) = delegate.emit(
        if (value is FormStep) Screen.ProofOfAddressFormScreen else Screen.ProofOfAddressScreen
    )
}
