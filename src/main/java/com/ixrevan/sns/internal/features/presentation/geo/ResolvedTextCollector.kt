package com.ixrevan.sns.internal.features.presentation.geo

import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns the remaining countdown into a button spec; without a countdown the
 * fallback text is shown with the Continue intent.
 */
internal class ResolvedTextCollector(
    private val downstream: FlowCollector<ButtonSpec>,
    private val viewModel: ProofOfAddressGeoViewModel,
    private val dynamicRepository: LocalizedStrings,
    private val key: String,
    private val fallbackKey: String,
) : FlowCollector<Long?> {
    override suspend fun emit(value: Long?) {
        val resolved = when {
            // A non-null countdown is formatted from key; null shows the fallback text with Continue,
            // and a missing fallback string becomes empty.
            value != null -> ProofOfAddressGeoViewModel.countdownButtonText(dynamicRepository, key, value)
            else -> ButtonSpec(dynamicRepository.getString(fallbackKey).orEmpty(), ContinueIntent)
        }
        downstream.emit(resolved)
    }
}
