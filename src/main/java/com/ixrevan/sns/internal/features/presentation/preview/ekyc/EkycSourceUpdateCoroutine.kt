/*
 * Rebuilds the eKYC preview form after a source (and possibly a country) is chosen, then pushes
 * the result to the view model as a state update. It reads the country, source list, strings,
 * config and applicant data from the view model and creates form items in display order. That
 * order is an optional country picker, an optional source picker, plain instructions when no OAuth
 * step applies, and then one item per source field. Alongside the items it builds a parameter map
 * of source id, resolved country and known field values, which is normalized, filled per field and
 * stored on the view model. The view model must have resources loaded; otherwise an error is
 * raised and nothing else runs.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc

import com.ixrevan.sns.internal.core.common.ConfigurationUtils
import com.ixrevan.sns.internal.features.data.model.common.CountryKey
import com.ixrevan.sns.internal.features.data.model.common.CountryOfBirthDependentKey
import com.ixrevan.sns.internal.features.data.model.common.CountryOfBirthKey
import com.ixrevan.sns.internal.features.data.model.common.FormField
import com.ixrevan.sns.internal.features.data.model.common.InstructionsItem
import com.ixrevan.sns.internal.features.data.model.common.SelectionGroup
import com.ixrevan.sns.internal.features.data.model.common.SelectionItem
import com.ixrevan.sns.internal.features.data.model.common.remote.response.ConfirmationType
import com.ixrevan.sns.internal.features.domain.appdata.AppDataItem
import com.ixrevan.sns.internal.features.presentation.utils.FieldValueResolver
import com.ixrevan.sns.internal.features.presentation.utils.FormItemFactory
import com.ixrevan.sns.internal.features.presentation.utils.FormModelMapper
import com.ixrevan.sns.internal.ff.FeatureFlags
import com.ixrevan.sns.internal.log.SnsLog

internal class EkycSourceUpdateCoroutine(
    private val presenter: EkycPreviewViewModel,
    private val sourceId: String?,
    private val appDataItems: List<AppDataItem>,
) {

    suspend operator fun invoke() {
        val resources = this.presenter.resources
        if (resources == null) {
            // The error carries the current flow type, and the early return leaves the selected
            // source and saved params untouched.
            this.presenter.throwError(IllegalStateException("resources is null"), this.presenter.flowState.type.value)
            return
        }
        SnsLog.i("EKyc", "Update source, sourceId=" + this.sourceId)
        val selectedCountry = this.presenter.currentCountry()
        // Sources are looked up only when a country is selected; without one the list stays null,
        // so no source picker can appear.
        val list = if (selectedCountry != null) {
            val sourcesConfig = this.presenter.resources?.config?.ekycSources
            this.presenter.documentFilter
                .filterDocumentsByValue(this.presenter.flowState.type.value, sourcesConfig)
                ?.get(selectedCountry)
        } else {
            null
        }
        SnsLog.i("EKyc", "Update source, country=" + this.presenter.currentCountry() + ", sources=" + list)
        // Stored before any updater is created, because the field loop below reads it back to
        // build each field's updater.
        this.presenter.selectedSourceId = this.sourceId
        val formItems = ArrayList<Any>()
        val strings = this.presenter.getStrings()
        var params: MutableMap<String, Any> = LinkedHashMap()
        // Keys are added only for non-null values, so an absent source or country leaves no entry
        // rather than a null.
        this.sourceId?.let { params["source_id"] = it }
        this.presenter.currentCountry()?.let { params["country"] = it }
        var countryField: FormField? = null
        // A null flow source means neither country nor source was fixed in advance, so the user is
        // given a country picker.
        if (this.presenter.flowSource == null) {
            val placeholder = this.presenter.getString("sns_ekyc_country_placeholder")
            val field = FormField(CountryKey, true, placeholder)
            countryField = field
            val currentCountry = this.presenter.currentCountry()
            val config = this.presenter.getConfig()
            val id = this.sourceId
            val sourceUpdater = if (id != null) {
                this.presenter.createSourceUpdater(strings, this.presenter.currentCountry(), id)
            } else {
                null
            }
            // Looks for a prior answer among the passed app data items whose form key is the
            // country key; the first match wins.
            val existingValue = this.appDataItems.firstOrNull { item ->
                val itemField = item.field
                itemField is FormField && itemField.fieldKey == CountryKey
            }?.value
            formItems.add(
                FormItemFactory.create(
                    field,
                    currentCountry,
                    config,
                    resources,
                    strings,
                    sourceUpdater,
                    existingValue,
                    params,
                    emptyMap(),
                )
            )
        }
        // A picker is offered only when at least two sources exist; with exactly one there is
        // nothing to choose.
        if (this.presenter.flowSource == null && list != null && list.size > 1) {
            val title = this.presenter.getString(String.format("sns_ekyc_%s_title", "source"))
            // Gives -1 when the current source id is not in the list, so no option starts
            // selected.
            val selectedIndex = list.indexOfFirst { it.id == this.sourceId }
            val options = list.map { source ->
                val id = source.id
                // A source without an id still gets an option, with an empty value.
                val value = id ?: ""
                // Falls back to the raw source id when no localized name is available
                val name = id?.let { this.presenter.ekycDocumentUseCase.resolve("name", it, null) } ?: source.id ?: ""
                SelectionItem(value, name)
            }
            formItems.add(FormModelMapper.toFormModel(SelectionGroup(selectedIndex, title, options), "source_id"))
        }
        val sourceData = this.presenter.sourceData()
        val sourceFields = sourceData?.fields
        // OAuth instructions need all three conditions: an OAuth confirmation type, the feature
        // flag not disabling it, and the config not asking to skip it.
        val showOauthInstructions = sourceData?.confirmationType == ConfirmationType.OAUTH &&
            !FeatureFlags.ekycOauthDisabled.isEnabled() &&
            resources.config?.skipEkycOauth != true
        val instructions = this.sourceId?.let {
            this.presenter.ekycDocumentUseCase.resolve("instructions", it, null)
        }?.takeUnless { it.isBlank() }
        // Plain instructions and OAuth instructions are exclusive; when OAuth applies, the text
        // travels inside the OAuth instructions instead.
        if (!showOauthInstructions && instructions != null) {
            formItems.add(FormModelMapper.toFormModel(InstructionsItem(instructions), null))
        }
        val oauthSourceId = this.sourceId
        val oauthInstructions = if (showOauthInstructions && oauthSourceId != null) {
            // Each resolve call is given a fallback string key, used for the title and the submit
            // label of the OAuth step.
            val title = this.presenter.ekycDocumentUseCase.resolve(
                "instructionsTitle",
                oauthSourceId,
                "sns_ekyc_instructions_oauth_title",
            )
            val submit = this.presenter.ekycDocumentUseCase.resolve(
                "submitData",
                oauthSourceId,
                "sns_ekyc_action_continue",
            )
            EkycOauthInstructions(title, instructions, submit)
        } else {
            null
        }
        // The country field is put first so the country-of-birth checks below see every field on
        // the form.
        var allFields = sourceFields ?: emptyList()
        val addedCountryField = countryField
        if (addedCountryField != null) {
            allFields = listOf(addedCountryField) + allFields
        }
        val currentCountry = this.presenter.currentCountry()
        val mergedParams = LinkedHashMap<String, Any?>()
        mergedParams.putAll(params)
        val applicant = resources.applicant
        val countries = resources.countries
        // Only a country known to the resources is kept, the explicit parameter wins over the current one
        val resolvedCountry = (mergedParams["country"] as String?)?.takeIf { countries.containsKey(it) }
            ?: currentCountry?.takeIf { countries.containsKey(it) }
        // Both keys get the same value, which may be null. For example, a country code that is
        // absent from resources.countries gives null for both keys.
        mergedParams["country"] = resolvedCountry
        mergedParams["msdk_local_tin_validation_country"] = resolvedCountry
        // Only when a field depends on country of birth but the form does not ask for it; an
        // explicit value is kept, otherwise the applicant's stored one is used.
        if (FormItemFactory.containsField(allFields, CountryOfBirthDependentKey) &&
            !FormItemFactory.containsField(allFields, CountryOfBirthKey)
        ) {
            mergedParams["countryOfBirth"] = mergedParams["countryOfBirth"] as String?
                ?: applicant?.let { FieldValueResolver.getFieldValue(it, CountryOfBirthKey) }
        }
        // From here params is a fresh mutable copy of the normalized map, and the field loop fills
        // it further.
        params = ConfigurationUtils.normalize(mergedParams).toMutableMap()
        if (sourceFields != null) {
            val fieldItems = sourceFields.map { field ->
                val fieldKey = field.fieldKey
                val existingValue = if (fieldKey != null) {
                    this.appDataItems.firstOrNull { item ->
                        val itemField = item.field
                        itemField is FormField && itemField.fieldKey == fieldKey
                    }?.value
                } else {
                    null
                }
                // A value already entered in the view model takes precedence over the applicant's
                // stored data.
                var value = this.presenter.fieldValues()[field.fieldKey?.key()]
                if (value == null) {
                    value = this.presenter.applicant?.let { FieldValueResolver.getFieldValue(it, field.fieldKey) }
                }
                val key = field.fieldKey
                // Fields with a value write it into params, so once the loop ends the map holds
                // every known value of the keyed fields.
                if (key != null && value != null) {
                    params[key.key()] = value
                }
                val fieldCountry = this.presenter.currentCountry()
                val config = this.presenter.getConfig()
                val savedSourceId = this.presenter.selectedSourceId
                FormItemFactory.create(
                    field,
                    fieldCountry,
                    config,
                    resources,
                    strings,
                    if (savedSourceId != null) {
                        // A separate updater is made for each field, using the source id stored
                        // earlier in this call.
                        this.presenter.createSourceUpdater(strings, this.presenter.currentCountry(), savedSourceId)
                    } else {
                        null
                    },
                    existingValue,
                    params,
                    emptyMap(),
                )
            }
            formItems.addAll(fieldItems)
        }
        // The params are saved before the state update, so they are already in place when the
        // transform runs.
        this.presenter.savedParams = params
        this.presenter.updateState(
            transform = EkycSourceStateUpdate(this.presenter, this.sourceId, formItems, oauthInstructions)
        )
    }
}
