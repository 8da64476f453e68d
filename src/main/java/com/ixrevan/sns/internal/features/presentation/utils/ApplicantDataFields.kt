package com.ixrevan.sns.internal.features.presentation.utils

import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel
import com.ixrevan.sns.internal.core.presentation.form.model.TextFieldModel
import com.ixrevan.sns.internal.features.data.model.common.ApplicantDataField
import com.ixrevan.sns.internal.features.data.model.common.ConfigResult
import com.ixrevan.sns.internal.features.data.model.common.remote.response.FieldSpec
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings
import com.ixrevan.sns.internal.features.domain.appdata.AppDataSource

/** [cache] with the values of [fields] added where it has none for the field (entered values win). */
internal fun collectFieldValues(
    fields: List<ApplicantDataField>,
    cache: Map<String, String>,
    prefix: String?,
    source: AppDataSource,
): Map<String, String> {
    val values = LinkedHashMap(cache)
    for (field in fields) {
        val name = field.name?.value ?: continue
        val value = field.value ?: continue
        values.putIfAbsent((prefix ?: "") + name, value)
    }
    return values
}

/**
 * The form row of an applicant data field: a text field titled by [label] (field name, "title"),
 * with the field's placeholder (field name, "placeholder"). Its value comes from the form's values.
 */
internal suspend fun toFormItem(
    field: ApplicantDataField,
    sectionId: String?,
    config: ConfigResult?,
    source: AppDataSource,
    strings: LocalizedStrings,
    label: suspend (String, String) -> String?,
    error: String?,
    values: Map<String, String>,
    initialValues: Map<String, String>,
): FormFieldModel {
    val name = field.name?.value ?: ""
    val spec = FieldSpec(name, title = label(name, "title") ?: name, hint = label(name, "placeholder"), required = true)
    return TextFieldModel(spec, sectionId, error)
}

/** The error [value] of [field] shows: a reviewed field must not be left empty. */
internal fun validateField(field: ApplicantDataField, value: String, strings: LocalizedStrings, format: String?): String? =
    if (value.isBlank()) strings.localized("sns_data_error_fieldIsRequired") ?: "Required" else null
