package com.ixrevan.sns.internal.features.data.model.common

/** The kind of an applicant-data field, by its key in the applicant's data. */
abstract class FieldType(@JvmField val key: String) {
    fun key(): String = key

    // Two kinds with the same key are the same field, whether named or read from the config.
    override fun equals(other: Any?): Boolean = other is FieldType && other.key == key

    override fun hashCode(): Int = key.hashCode()

    companion object {
        /** The kind of the field the config names [key]. */
        fun of(key: String): FieldType = object : FieldType(key) {}
    }
}

/** An applicant-data field: its kind, whether it is required, its placeholder. */
data class FormField @JvmOverloads constructor(
    val fieldType: FieldType,
    val required: Boolean,
    val placeholder: String? = null,
) {
    val fieldKey: FieldType get() = fieldType
}
