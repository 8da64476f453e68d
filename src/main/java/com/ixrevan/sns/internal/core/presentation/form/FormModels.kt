package com.ixrevan.sns.internal.core.presentation.form

import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel
import kotlinx.serialization.Serializable

/** A field of a form by its section name and field id. */
@Serializable
data class FieldId(val name: String, val id: String)

/** The texts a field error shows. */
class DocTypeResolver(@JvmField val requiredMessage: String?, @JvmField val invalidMessage: String?)

/** One page of a form: its title, subtitle and rows. */
data class FormInput(val index: Int, val title: String?, val subtitle: String?, val items: List<FormFieldModel>)

/** Errors of a form by field. */
data class FormErrors(val errors: Map<FieldId, String> = emptyMap())

/** A form: its pages, the page shown, the values entered (field id to value or values) and its errors. */
data class FormState(
    val index: Int,
    val fields: List<FormInput>,
    val values: Map<String, Any>?,
    val errors: FormErrors,
) {
    companion object {
        /** No form yet. */
        @JvmField
        val Idle = FormState(0, emptyList(), null, FormErrors())
    }
}
