package com.ixrevan.sns.internal.core.presentation.form

import android.net.Uri
import com.ixrevan.sns.internal.core.presentation.form.model.FormAction
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem
import kotlinx.coroutines.flow.StateFlow

/** The values of a form's fields by section and field id: one value, or a list. */
interface FormLookup {
    fun getValue(section: String?, key: String): String?
    fun getList(section: String?, key: String): List<*>?
}

/** The view model behind a form: the form to show, and what the user does in it. */
interface FormViewModel {
    fun getFormStateFlow(): StateFlow<FormState>

    /** Where the form reads the values the view model holds; null when the form keeps its own. */
    fun getFormLookup(): FormLookup? = null

    fun onFieldValueChanged(field: FormItem, value: String?)

    fun onFieldValuesChanged(field: FormItem, values: List<String>?) = Unit

    fun onFormAction(action: FormAction) = Unit

    /** A link in the form; true when handled here, otherwise it is opened. */
    fun onLinkClicked(link: String?): Boolean = false

    fun onDeleteFile(field: FormItem, fileId: String?) = Unit

    /** The file picked for the field (by its id) to attach. */
    fun onFilePicked(fieldId: String, uri: Uri) = Unit

    /** The user tapped the field's title. */
    fun onFieldEvent(field: FormItem) = Unit

    /** The user tapped the section [section]; true when handled here. */
    fun onSectionClicked(section: String): Boolean = false

    /** The last row of the page is on screen (the user has seen all of it). */
    fun showLastAgreementItem() = Unit

    /** The screen that shows a form gives the form its view model. */
    interface Holder {
        fun formViewModel(): FormViewModel
    }
}

/** The form's state, as the geo view model names it. */
typealias FormEvent = FormState

/** Where a form's values come from, kept up to date with the screen's state by [setState]. */
interface FormFieldsAdapter : FormLookup {
    fun setState(state: com.ixrevan.sns.core.presentation.base.BaseViewState?)
}

/** A form's view model that gives its form as [formEvents] and its values through [formController]. */
interface FormController : FormViewModel {
    val formController: FormFieldsAdapter
    val formEvents: StateFlow<FormState>

    override fun getFormStateFlow(): StateFlow<FormState> = formEvents
    override fun getFormLookup(): FormLookup? = formController
}

/** A screen that shows a [FormController]'s form in its FormFragment. */
interface FormHost : FormViewModel.Holder {
    val formController: FormController
    override fun formViewModel(): FormViewModel = formController
}
