/*
 * Forwards field events from a form's views to the owning fragment's listener, logging each one
 * and refreshing the fragment after value edits. Both value-change handlers ignore events once the
 * fragment is finished and skip read-only fields. The single-value path still clears that field's
 * stored error first. Links and file picking fall back to built-in handling when the listener or
 * parent fragment does not take them.
 */
package com.ixrevan.sns.core.presentation.form

import android.view.View
import com.ixrevan.sns.core.presentation.form.model.FieldValidator
import com.ixrevan.sns.internal.core.common.CollectionUtils
import com.ixrevan.sns.internal.core.common.ConfigurationUtils
import com.ixrevan.sns.internal.core.common.FetchContinuation
import com.ixrevan.sns.internal.core.common.JsonFactory
import com.ixrevan.sns.internal.core.presentation.form.model.FormAction
import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel
import com.ixrevan.sns.internal.core.presentation.form.model.ReadOnlyFieldModel
import com.ixrevan.sns.internal.log.SnsLog
import kotlinx.serialization.encodeToString

internal class FormFieldCallbacksImpl(val formFragment: FormFragment) : FormCallback {
    override fun onValuesChanged(field: FormFieldModel, values: List<String>?) {
        if (formFragment.isFinished) return
        if (field is ReadOnlyFieldModel) return
        SnsLog.v(formFragment.logTag(), "onValuesChanged: ${field.id} -> $values")
        formFragment.formListener?.onValuesChanged(field, values)
        formFragment.refresh()
    }

    /**
     * Ending an edit has no effect here.
     */
    override fun onValueChangeFinished(field: FormFieldModel) {
        // do nothing...
    }

    override fun onValueChanged(field: FormFieldModel, value: String?) {
        if (formFragment.isFinished) return
        SnsLog.v(formFragment.logTag(), "onValueChanged: ${field.id} -> $value")
        // Clear the stored state for the edited field
        formFragment.fieldErrors =
            CollectionUtils.withValue(formFragment.fieldErrors, FieldValidator.toFieldId(field), null)
        // The error entry is cleared before this check, so even a read-only field loses its stored
        // error.
        if (field is ReadOnlyFieldModel) return
        formFragment.formListener?.onValueChanged(field, value)
        formFragment.refresh()
    }

    override fun onLinkClick(field: FormFieldModel, link: String?) {
        SnsLog.v(formFragment.logTag(), "onLinkClick: ${FieldValidator.toFieldId(field)} -> $link")
        // A listener returning true has handled the link. False or no listener opens it through
        // FetchContinuation.
        if (formFragment.formListener?.onLink(link) == true) return
        FetchContinuation.openLink(formFragment, link)
    }

    /**
     * A parent fragment implementing FileActionCallback takes over entirely. Otherwise the field
     * id is JSON-encoded and passed as the picker's launch input, and nothing happens when no
     * picker is set.
     */
    override fun onPickFileClick(field: FormFieldModel, view: View?) {
        (formFragment.parentFragment as? FileActionCallback)?.let { callback ->
            callback.onPickFileClick(field, view)
            return
        }

        val fieldId = FieldValidator.toFieldId(field)
        SnsLog.v(formFragment.logTag(), "onPickFileClick: $fieldId")
        val fieldIdJson = JsonFactory.create(ConfigurationUtils.jsonConfig).encodeToString(fieldId)
        val filePicker = formFragment.filePicker
        filePicker?.launch(fieldIdJson)
    }

    override fun onDeleteFileClick(field: FormFieldModel, fileId: String?) {
        SnsLog.v(formFragment.logTag(), "onDeleteFileClick: $field -> $fileId")
        formFragment.formListener?.onDeleteFileClick(field, fileId)
    }

    override fun onFieldClick(field: FormFieldModel) {
        SnsLog.v(formFragment.logTag(), "onFieldClick: $field")
        formFragment.formListener?.onFieldClick(field)
    }

    override fun onAction(action: FormAction) {
        SnsLog.v(formFragment.logTag(), "onAction: $action")
        formFragment.formListener?.onAction(action)
    }
}
