package com.ixrevan.sns.internal.features.presentation.camera.photo

import android.app.Activity
import android.text.SpannedString
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.ApplicantData
import com.ixrevan.sns.core.presentation.base.BaseViewModel2
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.presentation.base.ViewIntent
import com.ixrevan.sns.internal.features.data.model.common.IdentityType
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings
import com.ixrevan.sns.internal.features.domain.CountryDocumentsResult
import com.ixrevan.sns.internal.features.domain.CountryResultData
import com.ixrevan.sns.internal.features.domain.DocumentQuery
import com.ixrevan.sns.internal.features.domain.DocumentRepository
import com.ixrevan.sns.internal.features.domain.DocumentSource
import com.ixrevan.sns.internal.features.domain.ekyc.DocumentFilter
import com.ixrevan.sns.internal.features.presentation.country.CountryItem
import com.ixrevan.sns.internal.log.SnsLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The document chooser of a document set ([flowType], its idDocSetType): the issuing country
 * (prefilled, or the only one offered, or picked in the country picker) and the document type
 * among those the country issues, or one of the country's eKYC sources for the set. A single document
 * is chosen at once; continue hands the choice ("country" with "idDocType" or "ekycSourceId") to the
 * screen that asked for it.
 */
internal class CameraViewModel(
    private val flowType: String?,
    private val prefillCountry: String?,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    private val dataRepository: DynamicRepository,
    private val documentRepository: DocumentRepository,
    private val documentSource: DocumentSource,
) : BaseViewModel2(commonRepository, dynamicRepository) {

    /** True while the chosen country's documents load. */
    val loading = MutableStateFlow(false)

    private val countries = MutableStateFlow<List<CountryItem>?>(null)
    private val selectedCountry = MutableStateFlow<CountryItem?>(null)

    /** The chosen country's options; null until they are loaded. */
    val documents = MutableStateFlow<List<SelectableItem>?>(null)
    private val selectedItem = MutableStateFlow<SelectableItem?>(null)

    /** The chosen country's eKYC sources, listed after the documents. */
    val sources = MutableStateFlow<List<SelectableItem>>(emptyList())

    private var countryData: CountryResultData? = null
    private var strings: LocalizedStrings? = null
    private var countryJob: Job? = null

    override val documentType: String get() = flowType ?: "TYPE_UNKNOWN"

    override fun onFirstAttach() {
        viewModelScope.launch {
            val data = documentRepository.loadSession(false, flowType).getOrElse { return@launch throwError(it, flowType) }
            countryData = data
            val offered = data.includedCountries.map { CountryItem(it.key, it.value) }
            countries.value = offered
            (offered.firstOrNull { it.code == prefillCountry } ?: offered.singleOrNull())?.let { selectCountry(it) }
        }
    }

    override fun buildViewStateFlow(data: ApplicantData): Flow<BaseViewState?> {
        strings = data.strings
        val text = { key: String -> getLocalizedString(data.strings, key) }
        @Suppress("UNCHECKED_CAST")
        val picker = combine(ItemMappingFlow(countries) as Flow<CountryPickerDialog?>, MappedFlow(countries) as Flow<Boolean>,
            CountryPickerConditionLambda(null) as suspend (CountryPickerDialog?, Boolean) -> CountryPickerDialog?)
        @Suppress("UNCHECKED_CAST")
        val title = flow { emit((StepSelectorTitleLambda(this@CameraViewModel, data, null) as suspend () -> String)()) }
        @Suppress("UNCHECKED_CAST")
        val issuer = TitlePairFlow(selectedCountry, text("sns_step_%s_selector_country_placeholder"), text("sns_step_%s_selector_country_title")) as Flow<IssuerCountry>
        @Suppress("UNCHECKED_CAST")
        val content = combine(sources, ChooserFlow(documents, this) as Flow<List<SelectableItem>?>,
            SelectedItemFlow(selectedItem, this) as Flow<SelectableItem?>,
            ViewStateComposer(text("sns_step_%s_selector_documents_title"), text("sns_step_%s_selector_more_title"),
                text("sns_step_%s_selector_more_subtitle"), lazy { SpannedString(text("sns_step_%s_selector_empty").orEmpty()) },
                lazy { Divider(text("sns_step_%s_selector_divider")) }, null)
                as suspend (List<ListItem>?, List<SelectableItem>?, SelectableItem?) -> ContentItem)
        @Suppress("UNCHECKED_CAST")
        val footer = SpannedTitleFlow(ButtonFlow(selectedItem), text("sns_step_%s_selector_footer")?.let { SpannedString(it) },
            text("sns_step_%s_selector_action_continue") ?: text("sns_general_continue")) as Flow<Footer>
        @Suppress("UNCHECKED_CAST")
        return combine<CountryPickerDialog?, String, IssuerCountry, ContentItem, Footer, BaseViewState?>(picker, title, issuer, content, footer,
            ViewStateBuilderLambda(null) as suspend (CountryPickerDialog?, String, IssuerCountry, ContentItem, Footer) -> BaseViewState?)
    }

    override fun intent(intent: ViewIntent) {
        when (intent) {
            is OnCountrySelected -> intent.country?.let { selectCountry(it) }
            is OnItemSelected -> selectItem(intent.item)
            is OnContinue -> when (val id = selectedItem.value?.identifier) {
                is DocumentOptionIdentifier -> finishWithResult(Activity.RESULT_OK, bundleOf("country" to id.countryCode, "idDocType" to id.identityType.value))
                is EkycOptionIdentifier -> finishWithResult(Activity.RESULT_OK, bundleOf("country" to id.countryCode, "ekycSourceId" to id.sourceId))
            }
        }
    }

    /** The host hears the country; its documents load, and a single one is chosen at once. */
    fun selectCountry(country: CountryItem) {
        SnsLog.d("CameraViewModel", "country selected: ${country.code}")
        selectedCountry.value = country
        selectedItem.value = null
        documents.value = null
        loading.value = true
        countryJob?.cancel()
        countryJob = viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            (CountrySelectedLambda(country, null) as suspend (CountryItem) -> Unit)(country)
            countryData?.let { data ->
                @Suppress("UNCHECKED_CAST")
                documentRepository.loadForCountry(data.withCountry(country.code))
                    .onSuccess { (ResetLoadingLambda(this@CameraViewModel, null) as suspend (CountryDocumentsResult) -> Unit)(it) }
                    .onFailure { loading.value = false }
            }
            sources.value = loadItems(country.code)
            val items = loadDocuments(country.code, null)
            documents.value = items
            @Suppress("UNCHECKED_CAST")
            (SingleItemSelectLambda(this@CameraViewModel, null) as suspend (List<SelectableItem>?) -> Unit)(items)
        }
    }

    fun selectItem(item: SelectableItem) {
        selectedItem.value = item
    }

    /**
     * The options for [countryCode]: the document types its set accepts, titled from the
     * session's strings ("sns_iddoc_listing_<TYPE>", else the type's own name); [selected] first.
     */
    suspend fun loadDocuments(countryCode: String?, selected: IdentityType?): List<SelectableItem> {
        countryCode ?: return emptyList()
        val types = documentSource.lookup(DocumentQuery(flowType, countryCode))
        return types.sortedBy { if (it == selected) 0 else 1 }.map { type ->
            val title = strings?.localized("sns_iddoc_listing_${type.value}")
                ?: type.value.replace('_', ' ').lowercase().replaceFirstChar { it.uppercase() }
            SelectableItem(DocumentOptionIdentifier(countryCode, type), title, "sns_ic_iddoc_" + type.value.lowercase())
        }
    }

    /**
     * The eKYC sources the config lists for [countryCode] that serve the step's document set, titled
     * from the session's strings ("sns_ekyc_source_<id>_name", else the id), with the icon "sns_ic_ekyc_<id>".
     */
    suspend fun loadItems(countryCode: String?): List<SelectableItem> {
        countryCode ?: return emptyList()
        val listed = DocumentFilter().filterDocumentsByValue(flowType, getData()?.config?.ekycSources)?.get(countryCode)
        return listed.orEmpty().mapNotNull { it.id }.map { id ->
            SelectableItem(EkycOptionIdentifier(countryCode, id), getString("sns_ekyc_source_${id}_name") ?: id, "sns_ic_ekyc_$id")
        }
    }

    /** A string of the step; "%s" in [key] stands for the step's document set. */
    fun getLocalizedString(strings: LocalizedStrings?, key: String): String? =
        strings?.localized(key.replace("%s", flowType ?: "TYPE_UNKNOWN"))

    private fun CountryResultData.withCountry(code: String) =
        CountryResultData(countries, phoneMasks, countriesMap, includedCountries, code, userCountryData)

    companion object {
        /** The version of the chooser's state. */
        const val VERSION = 1
    }
}
