package com.ixrevan.sns.internal.features.data.model.common

/** The kind of an applicant-data field, by its key in the applicant's data. */
abstract class FieldType(@JvmField val key: String) {
    fun key(): String = key
}

/** An applicant-data field: its kind, whether it is required, its placeholder. */
data class FormField @JvmOverloads constructor(
    val fieldType: FieldType,
    val required: Boolean,
    val placeholder: String? = null,
) {
    val fieldKey: String get() = fieldType.key()
}
