package com.ixrevan.sns.internal.features.presentation.consent

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.ApplicantData
import com.ixrevan.sns.core.presentation.base.BaseViewModel2
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.internal.core.presentation.screen.base.SavedStateProperty
import com.ixrevan.sns.internal.features.data.model.common.remote.AgreementModel
import com.ixrevan.sns.internal.features.data.model.common.remote.RemoteCountryItem
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.presentation.country.CountryItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/** A country of the consent list: its place in the agreements and the country shown. */
internal class CountryListItem(val index: Int, val item: CountryItem) {
    /** What the list shows and the selection keeps. */
    val label: String get() = item.name
}

/** The consent step's countries, the label of the one chosen (null before a choice) and its agreement. */
internal class ConsentViewState(val countries: List<CountryListItem>, val chosen: String?, val agreement: RemoteCountryItem?) : BaseViewState()

/** The consent step: the countries of the agreements to choose from; accepting the chosen one's agreement lets the step go on. */
internal class ConsentViewModel(
    savedStateHandle: SavedStateHandle,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    private val applicantRepository: ApplicantRepository,
) : BaseViewModel2(commonRepository, dynamicRepository) {

    /** The chosen country's label, kept across re-creation. */
    val countryIndex = SavedStateProperty<String?>(savedStateHandle, "KEY_COUNTRY", null, false)

    override fun buildViewStateFlow(data: ApplicantData): Flow<BaseViewState?> =
        flow { collectCountries(this) }.combine(countryIndex.savedStateHandle.getStateFlow<String?>(countryIndex.key, null)) { countries, chosen ->
            ConsentViewState(countries, chosen, countries.firstOrNull { it.label == chosen }?.let { data.strings?.countries?.getOrNull(it.index) })
        }

    fun choose(label: String) = countryIndex.set(label)

    /** Sends the acceptance of [agreement] (named by its country) to the backend, then the step goes on. */
    fun accept(agreement: RemoteCountryItem) = viewModelScope.launch {
        try {
            applicantRepository.ids(listOf(AgreementModel(agreement.country)))
            finish()
        } catch (e: Exception) {
            throwError(e)
        }
    }
}
