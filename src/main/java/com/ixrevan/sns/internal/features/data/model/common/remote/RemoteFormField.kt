package com.ixrevan.sns.internal.features.data.model.common.remote

import com.ixrevan.sns.internal.features.data.model.common.remote.response.FieldSpec
import kotlinx.serialization.Serializable

/**
 * A row of the applicant-data form as the config describes it. [type] names the row: "text",
 * "textArea", "bool", "date", "dateTime", "phone", "country", "countries", "radio", "select",
 * "multiselect", "file", "files", "title", "subtitle", "description", "section", "divider",
 * "infoBanner", "link", or "tin" (the tax ids: entries of a country and a number, added and removed
 * by the applicant). [spec] is the field; the rest applies to some types only.
 */
@Serializable
data class RemoteFormField(
    val type: String,
    val spec: FieldSpec = FieldSpec(),
    val visible: Boolean = true,
    val masks: List<String>? = null,
    val pastOnly: Boolean = false,
    val grouped: Boolean = false,
    val fileType: String? = null,
    val pickFileLabel: String? = null,
    val text: String? = null,
    val actionText: String? = null,
    val link: String? = null,
    /** For "tin": country code to the pattern that country's tax ids match. */
    val formats: Map<String, String>? = null,
)
