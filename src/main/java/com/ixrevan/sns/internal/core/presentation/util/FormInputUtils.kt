package com.ixrevan.sns.internal.core.presentation.util

import android.text.InputFilter
import android.widget.EditText
import com.ixrevan.sns.internal.features.data.model.common.AttachmentLimit
import com.ixrevan.sns.internal.features.data.model.common.CountLimit
import com.ixrevan.sns.internal.features.data.model.common.FieldRule
import com.ixrevan.sns.internal.features.data.model.common.SizeLimit

object TextMaskUtils {
    /** Limits what can be typed into [editText] to the limit's number of characters. */
    @JvmStatic
    fun applyMask(editText: EditText, limit: AttachmentLimit) {
        val max = when (limit) {
            is CountLimit -> limit.maxCount
            is SizeLimit -> limit.countRange.last
        }
        editText.filters = arrayOf(InputFilter.LengthFilter(max))
    }
}

object ValidationUtils {
    /** Whether [value], a number, keeps [rule]; what is not a number does not. */
    @JvmStatic
    fun check(rule: FieldRule, value: String): Boolean = value.toDoubleOrNull()?.let { rule.accepts(it) } ?: false
}
