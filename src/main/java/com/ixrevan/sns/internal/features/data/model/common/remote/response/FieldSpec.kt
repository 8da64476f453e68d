package com.ixrevan.sns.internal.features.data.model.common.remote.response

import kotlinx.serialization.Serializable

/** One option of a field: the stored value, its title (and label), a description line, preselection. */
@Serializable
data class ApplicantOptionResponse @JvmOverloads constructor(
    @JvmField val value: String? = null,
    @JvmField val title: String? = null,
    @JvmField val label: String? = title,
    @JvmField val description: String? = null,
    @JvmField val selected: Boolean? = null,
)

/**
 * A field of a form as the config describes it: its id, the label and title shown, its type
 * (for a list, the rule on its size), whether it is required, an example and hint, its format
 * (an input limit) and the options it offers.
 */
@Serializable
data class FieldSpec @JvmOverloads constructor(
    @JvmField val id: String? = null,
    @JvmField val label: String? = null,
    @JvmField val title: String? = null,
    @JvmField val type: String? = null,
    @JvmField val required: Boolean? = null,
    @JvmField val example: String? = null,
    @JvmField val hint: String? = null,
    @JvmField val format: String? = null,
    @JvmField val options: List<ApplicantOptionResponse>? = null,
    @JvmField val visible: Boolean? = null,
) {
    /** The options, under the name the option views read. */
    @JvmField @kotlinx.serialization.Transient val items: List<ApplicantOptionResponse>? = options
}
