/*
 * Builds the country choices from the localized strings, labels each one with its localized name,
 * and emits the list. With exactly one country, its label is saved as the selection. With none,
 * the step finishes, yet the empty list is still emitted afterwards.
 */
package com.ixrevan.sns.internal.features.presentation.consent

import com.ixrevan.sns.core.data.model.FlowType
import com.ixrevan.sns.internal.core.common.FinishResult
import com.ixrevan.sns.internal.features.data.model.common.CountryNames
import com.ixrevan.sns.internal.features.presentation.country.CountryItem
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ConsentViewModel.collectCountries(flow: FlowCollector<List<CountryListItem>>) {
    val countries = mutableListOf<CountryListItem>()
    // Each item keeps its position in the source list, and a null country list yields an empty
    // result.
    getStrings().countries?.forEachIndexed { index, data ->
        countries.add(
            CountryListItem(
                index,
                CountryItem(
                    data.country,
                    getData()?.config?.let { CountryNames.getCountryName(data.country, it.localization) } ?: ""
                )
            )
        )
    }

    if (countries.count() == 1) {
        countryIndex.savedStateHandle[countryIndex.key] = countries.first().label
    }

    if (countries.isEmpty()) {
        // Nothing to choose from: finish the step
        val isLifecycle = getData()?.config?.flowType == FlowType.Standalone
        // The result flag is true unless the flow type is Standalone, so a Standalone flow
        // finishes with FinishResult(false).
        finish(FinishResult(!isLifecycle), true)
    }

    flow.emit(countries)
}
