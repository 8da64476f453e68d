package com.ixrevan.sns.core.presentation.form.viewadapter

import com.ixrevan.sns.core.presentation.form.FormCallback
import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel

/**
 * The adapter-wide callback handed to every holder. While [binding] is set (the adapter is
 * putting stored values into a row), the value changes the views report are not user input and
 * are dropped; everything else goes to [callback].
 */
class RetryContinuation(private val callback: FormCallback) : FormCallback by callback {
    @JvmField
    var binding = false

    override fun onValuesChanged(field: FormFieldModel, values: List<String>?) {
        if (!binding) callback.onValuesChanged(field, values)
    }

    override fun onValueChanged(field: FormFieldModel, value: String?) {
        if (!binding) callback.onValueChanged(field, value)
    }

    override fun onValueChangeFinished(field: FormFieldModel) {
        if (!binding) callback.onValueChangeFinished(field)
    }
}
