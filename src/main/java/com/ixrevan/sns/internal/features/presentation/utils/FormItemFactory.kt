package com.ixrevan.sns.internal.features.presentation.utils

import com.ixrevan.sns.internal.core.presentation.form.model.CountryFieldModel
import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel
import com.ixrevan.sns.internal.core.presentation.form.model.TextFieldModel
import com.ixrevan.sns.internal.features.data.model.common.ConfigResult
import com.ixrevan.sns.internal.features.data.model.common.CountryKey
import com.ixrevan.sns.internal.features.data.model.common.FieldType
import com.ixrevan.sns.internal.features.data.model.common.FormField
import com.ixrevan.sns.internal.features.data.model.common.remote.response.FieldSpec
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings
import com.ixrevan.sns.internal.features.presentation.preview.ekyc.EkycResources

/** The rows of the applicant-data fields the eKYC sources ask for. */
internal object FormItemFactory {
    private const val SECTION = "appdata"

    /**
     * The row of [field]: a country picker out of the [resources]' countries, or a text. Its
     * label is the string "sns_data_field_{key}", else its placeholder. The values the row
     * starts with ([existingValue], [params]) and its changes ([sourceUpdater]) go through the
     * form's view model, which the form asks for them.
     */
    @Suppress("UNUSED_PARAMETER")
    fun create(
        field: FormField,
        country: String?,
        config: ConfigResult?,
        resources: EkycResources,
        strings: LocalizedStrings,
        sourceUpdater: Any?,
        existingValue: String?,
        params: Map<String, Any>,
        extra: Map<String, Any>,
    ): FormFieldModel {
        val key = field.fieldKey.key()
        val spec = FieldSpec(key, strings.localized("sns_data_field_$key") ?: field.placeholder, required = field.required, hint = field.placeholder)
        return if (field.fieldKey == CountryKey) CountryFieldModel(spec, SECTION, resources.countries) else TextFieldModel(spec, SECTION)
    }

    /** Whether one of [fields] is of [type]. */
    fun containsField(fields: List<FormField>, type: FieldType): Boolean = fields.any { it.fieldKey == type }
}
