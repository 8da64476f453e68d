package com.ixrevan.sns.core.presentation.form

import android.view.View
import com.ixrevan.sns.internal.core.presentation.form.model.FormAction
import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel

/** Picks a file for a file field; the view is the anchor a picker can show at. */
interface FileActionCallback {
    fun onPickFileClick(field: FormFieldModel, view: View?)

    /** The holders' name for [onPickFileClick]. */
    fun onPickFile(field: FormFieldModel, anchor: View?) = onPickFileClick(field, anchor)
}

/**
 * Where a form's rows send what the user does. The holders call the same events under their own
 * names, which lead to the declared ones.
 */
interface FormCallback : FileActionCallback {
    fun onValuesChanged(field: FormFieldModel, values: List<String>?)
    fun onValueChangeFinished(field: FormFieldModel)
    fun onValueChanged(field: FormFieldModel, value: String?)
    fun onLinkClick(field: FormFieldModel, link: String?)
    fun onDeleteFileClick(field: FormFieldModel, fileId: String?)
    fun onFieldClick(field: FormFieldModel)
    fun onAction(action: FormAction)

    fun onFieldChanged(field: FormFieldModel, value: String?) = onValueChanged(field, value)
    fun onSelectionChanged(field: FormFieldModel, value: String?) = onValueChanged(field, value)

    /** A sub-field that is not built yet (null) has nothing to report. */
    fun onFieldValueChanged(field: FormFieldModel?, value: String?) {
        if (field != null) onValueChanged(field, value)
    }

    fun onFieldValuesChanged(field: FormFieldModel, values: List<String>?) = onValuesChanged(field, values)
    fun onMultiselectChanged(field: FormFieldModel, values: List<String>?) = onValuesChanged(field, values)
    fun onFieldFilled(field: FormFieldModel) = onValueChangeFinished(field)
    fun onActionClick(action: FormAction) = onAction(action)

    /** A banner without an action does nothing. */
    fun onInfoBannerAction(action: FormAction?) {
        if (action != null) onAction(action)
    }

    fun onDeleteFile(field: FormFieldModel, fileId: String?) = onDeleteFileClick(field, fileId)
    fun onTitleClick(field: FormFieldModel) = onFieldClick(field)
}

/** The current values of a form's fields, as stored: one value, or a list of them. */
interface FormActionListener {
    fun getValue(field: FormFieldModel): String?
    fun getValues(field: FormFieldModel): List<String>?
    fun getItems(field: FormFieldModel): List<*>? = getValues(field)
}
