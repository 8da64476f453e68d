package com.ixrevan.sns.internal.core.presentation.form.model

import com.ixrevan.sns.internal.features.data.model.common.remote.CountryCodeInfo
import com.ixrevan.sns.internal.features.data.model.common.remote.response.FieldSpec

/** Anything a form page lists. */
sealed class FormItem {
    /** Whether a file row is still uploading. */
    enum class ItemState { LOADING, DEFAULT }

    class Action private constructor() {
        /** How an action row looks: a plain action or a destructive one. */
        enum class Type { NORMAL, DANGEROUS }
    }
}

/**
 * One row of a form page. Its [getSpec] describes the field (its id is the field's id); the
 * section id tells apart one field shown in several sections (such as one TIN entry of many); an
 * error is the text shown under the field.
 */
sealed class FormFieldModel : FormItem() {
    abstract fun getSpec(): FieldSpec
    abstract fun getSectionId(): String?
    open fun getError(): String? = null
    open fun isEnabled(): Boolean = true
    open fun getIconName(): String? = null
    open fun isTitleClickable(): Boolean = false

    /** The field as the binders read it; the same spec. */
    fun getField(): FieldSpec = getSpec()

    /** The name part of the field's id: its section. */
    fun getName(): String? = getSectionId()

    val id: String? get() = getSpec().id
}

/** A row that only shows something and takes no value. */
interface ReadOnlyFieldModel

data class TitleFieldModel(@JvmField val spec: FieldSpec, @JvmField val sectionId: String?) : FormFieldModel(), ReadOnlyFieldModel {
    override fun getSpec() = spec
    override fun getSectionId() = sectionId
}

data class SubtitleItem(@JvmField val spec: FieldSpec, @JvmField val sectionId: String?) : FormFieldModel(), ReadOnlyFieldModel {
    override fun getSpec() = spec
    override fun getSectionId() = sectionId
}

data class DescriptionItem(@JvmField val spec: FieldSpec, @JvmField val sectionId: String?) : FormFieldModel(), ReadOnlyFieldModel {
    override fun getSpec() = spec
    override fun getSectionId() = sectionId
}

/** The heading of a section; a link in its label goes to the form's link handler. */
data class SectionItem(@JvmField val spec: FieldSpec, @JvmField val sectionId: String?) : FormFieldModel(), ReadOnlyFieldModel {
    override fun getSpec() = spec
    override fun getSectionId() = sectionId
}

data class HiddenItem(@JvmField val spec: FieldSpec, @JvmField val sectionId: String?) : FormFieldModel(), ReadOnlyFieldModel {
    override fun getSpec() = spec
    override fun getSectionId() = sectionId
}

data class IndentItem(@JvmField val spec: FieldSpec, @JvmField val sectionId: String?) : FormFieldModel(), ReadOnlyFieldModel {
    override fun getSpec() = spec
    override fun getSectionId() = sectionId
}

data class DividerFieldModel(@JvmField val spec: FieldSpec, @JvmField val sectionId: String?) : FormFieldModel(), ReadOnlyFieldModel {
    override fun getSpec() = spec
    override fun getSectionId() = sectionId
}

/** The internal sub-field of a phone (its country code or mask), kept as a value of its own. */
data class PhoneSubFieldModel(@JvmField val spec: FieldSpec, @JvmField val sectionId: String?) : FormFieldModel() {
    override fun getSpec() = spec
    override fun getSectionId() = sectionId
}

/** A single-line text; [masks] restrict what can be typed, a [hidden] one keeps its value out of sight. */
data class TextFieldModel @JvmOverloads constructor(
    @JvmField val spec: FieldSpec,
    @JvmField val sectionId: String?,
    @JvmField val error: String? = null,
    @JvmField val masks: List<String>? = null,
    @JvmField val hidden: Boolean = false,
) : FormFieldModel() {
    override fun getSpec() = spec
    override fun getSectionId() = sectionId
    override fun getError() = error
}

data class TextAreaFieldModel @JvmOverloads constructor(
    @JvmField val spec: FieldSpec,
    @JvmField val sectionId: String?,
    @JvmField val error: String? = null,
) : FormFieldModel() {
    override fun getSpec() = spec
    override fun getSectionId() = sectionId
    override fun getError() = error
}

/** A checkbox whose value is "true" or "false"; the spec's title is its text. */
data class BoolFieldModel @JvmOverloads constructor(
    @JvmField val spec: FieldSpec,
    @JvmField val sectionId: String?,
    @JvmField val error: String? = null,
) : FormFieldModel() {
    override fun getSpec() = spec
    override fun getSectionId() = sectionId
    override fun getError() = error
}

/** A date; a [pastOnly] one takes no date after today. */
data class CalendarFieldModel @JvmOverloads constructor(
    @JvmField val spec: FieldSpec,
    @JvmField val sectionId: String?,
    @JvmField val error: String? = null,
    @JvmField val pastOnly: Boolean = false,
) : FormFieldModel() {
    override fun getSpec() = spec
    override fun getSectionId() = sectionId
    override fun getError() = error
}

data class DateTimeItem @JvmOverloads constructor(
    @JvmField val spec: FieldSpec,
    @JvmField val sectionId: String?,
    @JvmField val error: String? = null,
) : FormFieldModel() {
    override fun getSpec() = spec
    override fun getSectionId() = sectionId
    override fun getError() = error
}

/** One country out of [countries] (code to name); the value is the code. */
data class CountryFieldModel @JvmOverloads constructor(
    @JvmField val spec: FieldSpec,
    @JvmField val sectionId: String?,
    @JvmField val countries: Map<String, String>,
    @JvmField val error: String? = null,
) : FormFieldModel() {
    override fun getSpec() = spec
    override fun getSectionId() = sectionId
    override fun getError() = error
}

/** Several countries out of [countries]; the values are their codes. */
data class MultipleCountryFieldModel @JvmOverloads constructor(
    @JvmField val spec: FieldSpec,
    @JvmField val sectionId: String?,
    @JvmField val countries: Map<String, String>,
    @JvmField val error: String? = null,
) : FormFieldModel() {
    override fun getSpec() = spec
    override fun getSectionId() = sectionId
    override fun getError() = error
}

/** One option out of the spec's options, picked from a list. */
data class SelectionFieldModel @JvmOverloads constructor(
    @JvmField val spec: FieldSpec,
    @JvmField val sectionId: String?,
    @JvmField val error: String? = null,
) : FormFieldModel() {
    @JvmField val fieldModel: FieldSpec = spec
    override fun getSpec() = spec
    override fun getSectionId() = sectionId
    override fun getError() = error
}

/** One option out of the spec's options, as radio buttons. */
data class RadioGroupFieldModel @JvmOverloads constructor(
    @JvmField val spec: FieldSpec,
    @JvmField val sectionId: String?,
    @JvmField val error: String? = null,
) : FormFieldModel() {
    @JvmField val fieldModel: FieldSpec = spec
    override fun getSpec() = spec
    override fun getSectionId() = sectionId
    override fun getError() = error
}

/** Any number of the spec's options; a [grouped] one shows them as a group of checkboxes. */
data class MultiselectFieldModel @JvmOverloads constructor(
    @JvmField val spec: FieldSpec,
    @JvmField val sectionId: String?,
    @JvmField val error: String? = null,
    @JvmField val grouped: Boolean = false,
    /** An icon by the title; the title is then tappable (an e-sign document opens its PDF). */
    @JvmField val iconName: String? = null,
) : FormFieldModel() {
    @JvmField val fieldModel: FieldSpec = spec
    @JvmField val field: FieldSpec = spec
    override fun getSpec() = spec
    override fun getSectionId() = sectionId
    override fun getError() = error
    override fun getIconName() = iconName
    override fun isTitleClickable() = iconName != null
}

/**
 * A phone number with the masks of [countries] (country code to numbering); [country] is the
 * applicant's, [defaultCountry] the one the field starts with.
 */
data class PhoneFieldModel @JvmOverloads constructor(
    @JvmField val spec: FieldSpec,
    @JvmField val sectionId: String?,
    @JvmField val countries: Map<String, CountryCodeInfo>,
    @JvmField val country: String? = null,
    @JvmField val defaultCountry: String? = country,
    @JvmField val isValidationDisabled: Boolean = false,
    @JvmField val error: String? = null,
) : FormFieldModel() {
    override fun getSpec() = spec
    override fun getSectionId() = sectionId
    override fun getError() = error
}

/** An uploaded file, known by its id, with the upload state of the list. */
data class FileStateItem(@JvmField val id: String)

/** A single file; [value] is the id of the file attached, [state] and [itemState] its upload. */
data class FileItem @JvmOverloads constructor(
    @JvmField val spec: FieldSpec,
    @JvmField val sectionId: String?,
    @JvmField val value: String? = null,
    @JvmField val label: String? = null,
    @JvmField val fileType: String? = null,
    @JvmField val fileName: String? = null,
    @JvmField val fileStateItem: FileStateItem? = null,
    @JvmField val state: ItemState = ItemState.DEFAULT,
    @JvmField val itemState: ItemState = ItemState.DEFAULT,
    @JvmField val error: String? = null,
) : FormFieldModel() {
    override fun getSpec() = spec
    override fun getSectionId() = sectionId
    override fun getError() = error
}

/**
 * A list of files (the spec's type is the rule on their number, its format how many can be
 * picked); [fileNames] by file id, [itemStates] the upload of each, [errors] those of the entries.
 */
data class FileFieldModel @JvmOverloads constructor(
    @JvmField val spec: FieldSpec,
    @JvmField val sectionId: String?,
    @JvmField val pickFileLabel: String? = null,
    @JvmField val fileType: String? = null,
    @JvmField val fileNames: Map<String, String>? = null,
    @JvmField val fileStateItems: List<FileStateItem>? = null,
    @JvmField val state: ItemState = ItemState.DEFAULT,
    @JvmField val itemStates: List<ItemState> = emptyList(),
    @JvmField val errors: List<String>? = null,
    @JvmField val error: String? = null,
) : FormFieldModel() {
    @JvmField val field: FieldSpec = spec
    override fun getSpec() = spec
    override fun getSectionId() = sectionId
    override fun getError() = error
}

/** What an action of a form sends back: its kind and an argument. */
data class FormActionPayload(@JvmField val action: String, @JvmField val value: String?)

/** An action a form offers (a row to tap): its section, title, icon name, payload, look and id. */
data class FormAction(
    @JvmField val section: String,
    @JvmField val title: String?,
    @JvmField val icon: String?,
    @JvmField val payload: FormActionPayload,
    @JvmField val type: FormItem.Action.Type,
    @JvmField val id: String,
)

/** The row of a [FormAction]. */
data class ActionFieldModel(@JvmField val action: FormAction) : FormFieldModel(), ReadOnlyFieldModel {
    @JvmField val text: String? = action.title
    @JvmField val icon: String? = action.icon
    @JvmField val type: FormItem.Action.Type = action.type
    override fun getSpec() = FieldSpec(action.id)
    override fun getSectionId() = action.section
}

/** An info banner: its text, and an action with its own text. */
data class CompromisedContinuation @JvmOverloads constructor(
    @JvmField val spec: FieldSpec,
    @JvmField val sectionId: String?,
    @JvmField val text: CharSequence?,
    @JvmField val actionText: CharSequence? = null,
    @JvmField val action: FormAction? = null,
) : FormFieldModel(), ReadOnlyFieldModel {
    override fun getSpec() = spec
    override fun getSectionId() = sectionId
}

enum class FieldError { REQUIRED, NOT_VALID }

object FormItemUtils {
    /** A copy of [item] with [error] shown under it; rows that show no error come back as they are. */
    @JvmStatic
    fun withError(item: FormFieldModel, error: String?): FormFieldModel = when (item) {
        is TextFieldModel -> item.copy(error = error)
        is TextAreaFieldModel -> item.copy(error = error)
        is BoolFieldModel -> item.copy(error = error)
        is CalendarFieldModel -> item.copy(error = error)
        is DateTimeItem -> item.copy(error = error)
        is CountryFieldModel -> item.copy(error = error)
        is MultipleCountryFieldModel -> item.copy(error = error)
        is SelectionFieldModel -> item.copy(error = error)
        is RadioGroupFieldModel -> item.copy(error = error)
        is MultiselectFieldModel -> item.copy(error = error)
        is PhoneFieldModel -> item.copy(error = error)
        is FileItem -> item.copy(error = error)
        is FileFieldModel -> item.copy(error = error)
        else -> item
    }
}

object PhoneFieldValidator {
    /**
     * The error of a single value against its spec: a required field needs a non-blank value, and
     * a filled one must be one of the spec's options where it has any.
     */
    @JvmStatic
    fun validate(spec: FieldSpec, value: String?): FieldError? {
        if (value.isNullOrBlank()) return if (spec.required == true) FieldError.REQUIRED else null
        val options = spec.options.orEmpty()
        if (options.isNotEmpty() && options.none { it.value == value }) return FieldError.NOT_VALID
        return null
    }
}
